// Stand-in for com.prolificinteractive:material-calendarview (the served 1.4.3 needs the old
// support-v4 library, which is not served): a month grid with previous and next buttons, day
// selection, a minimum and maximum date, decorators and a day label formatter.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final Set<CalendarDay> selected = new HashSet<>();
    private final TextView title;
    private final LinearLayout grid;
    private OnDateSelectedListener listener;
    private DayFormatter formatter = day -> String.valueOf(day.getDay());
    private CalendarDay minimum;
    private CalendarDay maximum;
    private int year;
    private int month;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> goToNext());
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        addView(header);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        CalendarDay today = CalendarDay.today();
        year = today.getYear();
        month = today.getMonth();
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        render();
    }

    public void setDayFormatter(DayFormatter formatter) {
        this.formatter = formatter;
        render();
    }

    public void setDateSelected(CalendarDay day, boolean select) {
        if (select) selected.add(day); else selected.remove(day);
        render();
    }

    public boolean isSelected(CalendarDay day) {
        return selected.contains(day);
    }

    public void invalidateDecorators() {
        render();
    }

    /** The month shown, as a CalendarDay of its first day. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(year, month, 1);
    }

    /**
     * Months change only through the two header buttons; the library's view also pages between
     * months by swiping.
     */
    public void goToNext() {
        if (maximum != null && !CalendarDay.from(year, month, 1).isBefore(CalendarDay.from(maximum.getYear(), maximum.getMonth(), 1))) return;
        month++;
        if (month > 12) { month = 1; year++; }
        render();
    }

    public void goToPrevious() {
        if (minimum != null && !CalendarDay.from(minimum.getYear(), minimum.getMonth(), 1).isBefore(CalendarDay.from(year, month, 1))) return;
        month--;
        if (month < 1) { month = 12; year--; }
        render();
    }

    public State state() {
        return new State();
    }

    /** The calendar's settings. */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Changes the settings; commit applies them. */
    public class StateBuilder {
        private CalendarDay min = minimum;
        private CalendarDay max = maximum;

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            minimum = min;
            maximum = max;
            render();
        }
    }

    private boolean inRange(CalendarDay day) {
        return (minimum == null || !day.isBefore(minimum)) && (maximum == null || !maximum.isBefore(day));
    }

    private void render() {
        if (grid == null) return;
        title.setText(new DateFormatSymbols().getMonths()[month - 1] + " " + year);
        grid.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (cell >= offset) bindDay(view, CalendarDay.from(year, month, cell - offset + 1));
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void bindDay(TextView view, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        // Each matching decorator's decorate runs here once per day at every render, all writing
        // into one shared facade; the library instead calls decorate once per decorator when
        // decorators are invalidated, then applies that result to every day its shouldDecorate
        // accepts.
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString label = new SpannableString(formatter.format(day));
        for (Object span : facade.spans) label.setSpan(span, 0, label.length(), 0);
        view.setText(label);
        view.setBackground(facade.background);
        view.setSelected(selected.contains(day));
        view.setEnabled(inRange(day));
        view.setContentDescription(day.getDate().toString());
        // A tap toggles the day and keeps any other selected days, as the library does only in
        // multiple-selection mode; in its default single mode a tap clears all selections and
        // selects the tapped day.
        view.setOnClickListener(v -> {
            boolean select = !selected.contains(day);
            setDateSelected(day, select);
            if (listener != null) listener.onDateSelected(this, day, select);
        });
    }
}
