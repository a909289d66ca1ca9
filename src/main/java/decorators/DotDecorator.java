/*
 * Keeps a set of calendar days and adds a bold span and an app_color foreground span to each day
 * in it. Days are added one at a time with addDate, and nothing in this class removes them.
 */
package decorators;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.Set;

import es.velvitro.paulchartres.R;

/** The days with an issue, in bold and in the app's colour. */
public class DotDecorator implements DayViewDecorator {
    /**
     * A HashSet, so adding the same day twice keeps one entry, and lookup relies on CalendarDay's
     * equals and hashCode.
     */
    private final Set<CalendarDay> dates = new HashSet<>();
    private final int color;

    public DotDecorator(Context context) {
        color = ContextCompat.getColor(context, R.color.app_color);
    }

    public void addDate(CalendarDay day) {
        dates.add(day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(color));
    }
}
