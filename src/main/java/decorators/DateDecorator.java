/*
 * Matches only the day equal to CalendarDay.today() and adds an underline span to its label.
 */
package decorators;

import android.content.Context;
import android.text.style.UnderlineSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** Underlines today. */
public class DateDecorator implements DayViewDecorator {

    public DateDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // today() is read at each call, so the match follows the date current when the calendar
        // decorates.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new UnderlineSpan());
    }
}
