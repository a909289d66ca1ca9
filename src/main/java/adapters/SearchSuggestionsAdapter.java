/*
 * Backs a list of SearchSuggest rows inflated from search_suggestion_row, each showing an icon, a
 * label and a type text taken from the suggestion. setSuggestions refills the adapter's own list
 * and rebinds.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader.search.model.dao.SearchSuggest;

/** The suggestions for the typed text, each with the icon and name of the field it matched. */
public class SearchSuggestionsAdapter extends BaseAdapter {
    /**
     * Cleared and refilled rather than replaced, so the adapter keeps its own list of the caller's
     * entries.
     */
    private final List<SearchSuggest> suggestions = new ArrayList<>();

    public void setSuggestions(List<SearchSuggest> newSuggestions) {
        suggestions.clear();
        suggestions.addAll(newSuggestions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public SearchSuggest getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setSuggestions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a view holder, the three child views are looked up again on every bind.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_suggestion_row, parent, false);
        // getTitleResId goes to setText(int), so it must be a string resource id; an unknown id
        // makes setText throw Resources.NotFoundException.
        SearchSuggest suggestion = getItem(position);
        ((ImageView) row.findViewById(R.id.suggestion_icon)).setImageResource(suggestion.getIconResId());
        ((TextView) row.findViewById(R.id.suggestion_label)).setText(suggestion.getLabel());
        ((TextView) row.findViewById(R.id.suggestion_type)).setText(suggestion.getTitleResId());
        return row;
    }
}
