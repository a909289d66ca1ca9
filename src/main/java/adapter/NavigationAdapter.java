/*
 * Binds each entry of a NavigationItems collection to a row view, reusing recycled rows, and takes
 * the count and the items straight from that collection. Replacing the items or the theme calls
 * notifyDataSetChanged, so the visible rows are bound again with the new values.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.velvitro.paulchartres.R;
import font.FontStyle;
import theme.ThemeConfig;
import toc.NavigationItems;

/** The rows of the table of contents, indented by their level. */
public class NavigationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts with a collection built from null, so that getCount and getItem have an object to ask
     * before setItems runs.
     */
    private NavigationItems items = new NavigationItems(null);
    /**
     * Null until setTheme runs; while it is null, a row keeps whatever text colour its layout or
     * its recycled view already has.
     */
    private ThemeConfig theme;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(NavigationItems items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FontStyle getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an entry when setItems replaces the
        // collection.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.navigation_item, parent, false);
        TextView title = view.findViewById(R.id.navigation_item_title);
        FontStyle item = getItem(position);
        title.setText(item.getTitle());
        int indent = context.getResources().getDimensionPixelSize(R.dimen.navigation_item_indent);
        // The left padding grows by one indent per level, and level 0 already gets one: with a 16
        // px indent, a level-2 entry gets 48 px; the other three paddings are kept.
        title.setPadding(indent * (item.getLevel() + 1), title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
        // Color.parseColor throws IllegalArgumentException if the theme's text colour is not a
        // colour string it understands.
        if (theme != null) title.setTextColor(Color.parseColor(theme.getTextColor(context)));
        return view;
    }
}
