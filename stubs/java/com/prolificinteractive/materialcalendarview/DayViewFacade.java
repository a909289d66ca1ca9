// Stand-in for com.prolificinteractive:material-calendarview: what a decorator may change in a
// day's cell, its background and spans on its label.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    Drawable background;
    final List<Object> spans = new ArrayList<>();

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
