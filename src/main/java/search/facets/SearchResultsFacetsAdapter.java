/*
 * Shows the active search as chips: an optional leading chip for the query text, then one chip per
 * value passed to setValues. Selected values carry a format icon from DownloadInfo when it accepts
 * them, and each chip holder receives the ValueRemovalListener given to the constructor.
 */
package search.facets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import download.DownloadInfo;

import search.facets.FilterListener.ValueRemovalListener;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFacetsItemViewHolder;

public class SearchResultsFacetsAdapter extends RecyclerView.Adapter<SearchResultsFacetsItemViewHolder> {

    private String query;
    private List<SearchFilterValue> values;
    private final ValueRemovalListener listener;
    private final boolean suggest;

    SearchResultsFacetsAdapter(String query, ValueRemovalListener listener, boolean suggest) {
        this.query = query;
        this.values = new ArrayList<>();
        this.listener = listener;
        this.suggest = suggest;
    }

    @SuppressLint("DefaultLocale")
    private int resolveIconId(SearchFilterValue value, Context context) {
        // Uses the title when present, else the name; returns -1 when DownloadInfo rejects that
        // key, while the caller passes 0 for unselected values.
        DownloadInfo downloadInfo = new DownloadInfo(value.getTitle().isEmpty() ? value.getName() : value.getTitle());
        return downloadInfo.isValid() ? downloadInfo.getIconResource(context) : -1;
    }

    void setValues(List<SearchFilterValue> values) {
        // Copies the list, so changes the caller makes later don't reach the chips until the next
        // call.
        this.values = new ArrayList<>();
        this.values.addAll(values);
        notifyDataSetChanged();
    }

    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull SearchResultsFacetsItemViewHolder holder, int position) {
        // A non-empty query takes position 0 with no icon and shifts the values by one: with query
        // text and 2 values there are 3 chips, and position 2 shows values[1].
        if (!query.isEmpty() && position == 0) {
            holder.bind(query, false);
            holder.clearIcons();
        } else {
            int effectivePosition = !query.isEmpty() ? position-1 : position;
            SearchFilterValue value = values.get(effectivePosition);
            holder.bind(value.getName(), value.isSelected());
            holder.setIcon(value.isSelected() ? resolveIconId(value, holder.itemView.getContext()) : 0);
            holder.showRemoveIcon();
        }
    }

    @NonNull
    @Override
    public SearchResultsFacetsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // suggest only chooses the chip layout; binding works the same for both.
        if (suggest) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout_suggest, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout, parent, false);
        }
        return new SearchResultsFacetsItemViewHolder(itemView, listener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return query.isEmpty() ? values.size() : values.size() + 1;
    }

}
