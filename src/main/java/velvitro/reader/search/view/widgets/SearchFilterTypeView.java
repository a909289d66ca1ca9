/*
 * A vertical list of tappable rows built in code from three parallel arrays: TYPES holds the field
 * sent to the listener, LABELS the text and ICONS the leading icon. One index means one type in
 * all three arrays, so they must stay the same length. select tracks the chosen index and reports
 * each choice with its label, icon and placeholder text.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.paulchartres.R;

/**
 * The types a search can be narrowed to: all fields, title, author, publisher or subject. Each
 * carries the field the search and the suggestions use.
 */
public class SearchFilterTypeView extends LinearLayout {

    public interface Listener {
        void onSearchTypeSelected(String type, String label, Drawable icon, String placeHolder);

        void onSearchTypeCleared();
    }

    /**
     * The length of TYPES sets the number of rows, and LABELS and ICONS are indexed by the same
     * position.
     */
    private static final String[] TYPES = {"", "fndPartTitle_ss", "fndPartAuthor_ss", "fndPartPublisher_ss", "subject"};
    private static final int[] LABELS = {R.string.STRING_SEARCH_ALL_TYPES, R.string.STRING_TITLE, R.string.STRING_AUTHOR,
            R.string.STRING_SEARCH_PUBLISHER, R.string.STRING_SEARCH_SUBJECT};
    private static final int[] ICONS = {R.drawable.i_search_24, R.drawable.i_title_24, R.drawable.i_user_24,
            R.drawable.i_publisher_24, R.drawable.i_subject_24};

    private Listener listener;
    /**
     * Index of the current type. 0 is the all-types row, which is also where the view starts.
     */
    private int selected = 0;

    public SearchFilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < TYPES.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            // 48 and 16 are dp values scaled to pixels by screen density. At density 2, a row is
            // at least 96 px tall.
            item.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(ICONS[i], 0, 0, 0);
            item.setCompoundDrawablePadding((int) (16 * getResources().getDisplayMetrics().density));
            item.setOnClickListener(v -> select(index));
            addView(item);
        }
    }

    /** Choosing the chosen type again clears the choice back to all fields. */
    private void select(int index) {
        // Without a listener, a tap does nothing and the selection stays as it is.
        if (listener == null) return;
        // With author (2) selected, tapping author again resets to 0 and sends
        // onSearchTypeCleared, then reports the all-types row. Tapping the all-types row never
        // clears.
        if (index == selected && index != 0) {
            selected = 0;
            listener.onSearchTypeCleared();
            index = 0;
        }
        selected = index;
        Context context = getContext();
        String label = context.getString(LABELS[index]);
        Drawable icon = ContextCompat.getDrawable(context, ICONS[index]);
        listener.onSearchTypeSelected(TYPES[index], label, icon,
                index == 0 ? context.getString(R.string.STRING_SEARCH_HINT) : label);
    }

    public void setFloatingSearchType(Listener listener) {
        this.listener = listener;
    }
}
