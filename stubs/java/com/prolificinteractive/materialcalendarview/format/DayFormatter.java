// Stand-in for com.prolificinteractive:material-calendarview: the label of a day.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface DayFormatter {
    CharSequence format(CalendarDay day);
}
