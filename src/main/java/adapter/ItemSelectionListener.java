package adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows can be opened or selected: a long press selects a row (and turns the
 * selection mode on), a click in selection mode moves the selection, any other click opens the
 * row through its tag. The number of selected rows shows as the toolbar's subtitle.
 */
public abstract class ItemSelectionListener<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Object> data = new ArrayList<>();
    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private boolean actionModeEnabled;
    private int selected = -1;
    private int backgroundColor;
    private int textColor;
    private int accentColor;

    /** The list's data changed: here it is. */
    protected abstract void onDataUpdated(List<Object> data);

    /** A row was opened; its view carries the row's item as tag. */
    protected abstract void onTaggedViewClick(View view);

    /** The data was cleared; this was it. */
    protected abstract void onDataCleared(List<Object> data);

    protected abstract void setSelectedIndex(int index);

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setActionModeEnabled(boolean enabled) {
        actionModeEnabled = enabled;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (backgroundColor != 0) recyclerView.setBackgroundColor(backgroundColor);
    }

    /** Replaces the data from that position on with the items. */
    protected void insertItems(int position, List<?> items) {
        List<Object> old = new ArrayList<>(data.subList(Math.min(position, data.size()), data.size()));
        data.subList(Math.min(position, data.size()), data.size()).clear();
        onDataCleared(old);
        data.addAll(items);
        onDataUpdated(new ArrayList<>(data));
        refreshAll();
    }

    protected void refreshAll() {
        notifyDataSetChanged();
    }

    protected void setBackgroundColor(int color) {
        backgroundColor = color;
        if (recyclerView != null) recyclerView.setBackgroundColor(color);
    }

    protected void setTextColor(int color) { textColor = color; }
    protected void setAccentColor(int color) { accentColor = color; }

    /** A long press: selects the row. */
    protected void showLongPressTooltip(View view, int titlePlural) {
        actionModeEnabled = true;
        select(view, titlePlural);
    }

    /** A click: moves the selection in selection mode, else opens the row. */
    protected void showClickFeedback(View view, int titlePlural) {
        if (actionModeEnabled) select(view, titlePlural);
        else onTaggedViewClick(view);
    }

    private void select(View view, int titlePlural) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findContainingViewHolder(view);
        selected = holder == null ? -1 : holder.getBindingAdapterPosition();
        setSelectedIndex(selected);
        setTitleResource(titlePlural);
        refreshAll();
    }

    /** Shows how many rows are selected as the toolbar's subtitle. */
    protected void setTitleResource(int titlePlural) {
        ActionBar bar = activity == null ? null : activity.getSupportActionBar();
        if (bar == null) return;
        int count = selected >= 0 ? 1 : 0;
        bar.setSubtitle(count == 0 ? null : activity.getResources().getQuantityString(titlePlural, count, count));
    }
}
