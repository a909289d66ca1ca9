/*
 * Matches every day and tints its label with color_06, resolved once from the context at
 * construction.
 */
package decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.paulchartres.R;

/** Every day is greyed; the decorators after it mark the days that matter. */
public class DefaultDayDecorator implements DayViewDecorator {
    private final int color;

    public DefaultDayDecorator(Context context) {
        // Resolved once here, so a theme or configuration change needs a new decorator to pick up
        // a different colour.
        color = ContextCompat.getColor(context, R.color.color_06);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
