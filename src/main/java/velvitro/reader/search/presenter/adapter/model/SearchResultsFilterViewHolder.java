/*
 * Binds one facet row. bind sets the label, builds a fresh FacetValuesAdapter over the facet's
 * values with this holder as the value listener, and decides whether "see more" shows. A tapped
 * value comes back through onValueClicked and goes to the selection listener, together with the
 * facet bound last and the row's current position.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.paulchartres.R;
import search.facets.FacetValuesAdapter;
import search.facets.FilterListener;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

/**
 * One facet of the filter panel: its label, its first values with their counts, and "see more"
 * when it has more values than shown. A tapped value goes to the selection listener.
 */
public class SearchResultsFilterViewHolder extends RecyclerView.ViewHolder
        implements FilterListener.FilterValueListener {

    private final TextView label;
    private final RecyclerView values;
    private final TextView more;
    private final FilterListener.FacetSelectionListener listener;
    private SearchFilter filter;

    public SearchResultsFilterViewHolder(View view, FilterListener.FacetSelectionListener listener) {
        super(view);
        this.listener = listener;
        label = view.findViewById(R.id.facet_label);
        values = view.findViewById(R.id.facet_values);
        more = view.findViewById(R.id.facet_more);
        values.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /** singleSelect shows every value without checkboxes. */
    public void bind(SearchFilter filter, List<SearchFilterValue> selected, String facetKey, boolean singleSelect) {
        this.filter = filter;
        label.setText(filter.getLabel());
        FacetValuesAdapter adapter = new FacetValuesAdapter(filter, selected, this);
        adapter.setFacetKey(facetKey);
        adapter.setReadOnly(singleSelect);
        values.setAdapter(adapter);
        // "See more" shows only in multi-select mode, and only when the facet has more values than
        // the adapter lists. For example, 12 values with 5 listed shows it, and 5 values with 5
        // listed hides it.
        more.setVisibility(!singleSelect && filter.getValueCount() > adapter.getItemCount() ? View.VISIBLE : View.GONE);
        // The click keeps the adapter from this bind. The position is read at click time because
        // the row may have moved since binding, and it can be RecyclerView.NO_POSITION.
        more.setOnClickListener(v -> listener.onMoreRequested(filter, adapter, getAdapterPosition()));
    }

    @Override
    public void onValueClicked(SearchFilterValue value) {
        // Uses the facet stored by the latest bind, so the value is reported against the facet the
        // row shows now.
        listener.onValueSelected(filter, value, getAdapterPosition());
    }
}
