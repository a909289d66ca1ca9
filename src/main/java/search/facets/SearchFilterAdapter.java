/*
 * Lists search filters as expandable rows. Each row holder gets this adapter as its
 * FilterAdapterCallback, through which it can collapse the other rows on screen and report filter
 * changes; those changes go unchanged to the FilterListener.
 */
package search.facets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import search.facets.FilterListener.FilterAdapterCallback;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.presenter.adapter.model.SearchFilterItemViewHolder;

public class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterItemViewHolder>
        implements FilterAdapterCallback {
    private final List<SearchFilter> filters;
    private final FilterListener listener;

    private RecyclerView recyclerView;

    public SearchFilterAdapter(List<SearchFilter> filters, FilterListener listener) {
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchFilterItemViewHolder holder, int position) {
        holder.bind(filters.get(position));
        // A recycled holder may still be expanded from an earlier row, so every bind starts
        // collapsed.
        holder.collapseIfExpanded();
    }

    @NonNull
    @Override
    public SearchFilterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_filter_list_item_layout, parent, false);
        return new SearchFilterItemViewHolder(view, this);
    }

    @Override
    public void deselectAllExcept(int except) {
        // Before the adapter is attached there is no RecyclerView and nothing collapses. Only
        // positions with a current view holder are touched, and rows off screen collapse when they
        // are next bound.
        if (recyclerView != null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (i != except)
                    if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                        ((SearchFilterItemViewHolder) recyclerView.findViewHolderForAdapterPosition(i)).collapseIfExpanded();
                    }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void clearSelection() {
        // -1 matches no position, so every visible row collapses.
        deselectAllExcept(-1);
    }

    @Override
    public void onFilterChanged(SearchFilter filter, int position) {
        listener.onFilterChanged(filter, position);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
