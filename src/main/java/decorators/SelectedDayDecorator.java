/*
 * Holds one selected day. When a day equals it, that day gets the calendar_selected_day background
 * and color_03 text, both resolved once at construction.
 */
package decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.paulchartres.R;

/** The chosen day: white on a circle of the app's colour. */
public class SelectedDayDecorator implements DayViewDecorator {
    private final Drawable background;
    private final int textColor;
    /**
     * Null until setDate is called. While null no day matches, because equals is called on the day
     * passed in and equals(null) is false.
     */
    private CalendarDay date;

    public SelectedDayDecorator(Context context) {
        background = ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);
        textColor = ContextCompat.getColor(context, R.color.color_03);
    }

    public void setDate(CalendarDay date) {
        // Replaces the previous day, so at most one day is marked at a time.
        this.date = date;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
        view.addSpan(new ForegroundColorSpan(textColor));
    }
}
