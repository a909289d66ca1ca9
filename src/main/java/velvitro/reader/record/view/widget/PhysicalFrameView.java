package velvitro.reader.record.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import records.PhysicalItems;
import records.RecordView;

/**
 * The physical copies of a record, one row each (library, location, call number and status). A tap
 * on a copy asks the record view to show that copy.
 */
public class PhysicalFrameView extends LinearLayout {

    /** How many copies the record screen shows before its "show all" button. */
    private static final int SHORT_LIST = 3;

    public PhysicalFrameView(Context context) {
        this(context, null);
    }

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The first copies, as the record screen shows them. */
    public void bind(List<PhysicalItems.Item> items, RecordView recordView) {
        showItems(items.subList(0, Math.min(SHORT_LIST, items.size())), recordView);
    }

    public void showItems(List<PhysicalItems.Item> items, RecordView recordView) {
        removeAllViews();
        if (items == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PhysicalItems.Item item : items) {
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, this, false);
            row.setText(describe(item));
            row.setOnClickListener(view -> recordView.showMessage(item.getId()));
            addView(row);
        }
    }

    static String describe(PhysicalItems.Item item) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{item.getBranch(), item.getLocation(), item.getCallNumber(), item.getStatus()}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) text.append(" · ");
                text.append(part);
            }
        }
        return text.toString();
    }
}
