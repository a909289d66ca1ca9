/*
 * Groups the callback interfaces that link the facet and result adapters of this package to their
 * host and to each other; the top-level methods report a change to a filter or to one of its
 * values.
 */
package search.facets;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;

public interface FilterListener {

    /**
     * Implemented by SearchFilterAdapter, whose row holders use it to collapse sibling rows and
     * pass filter changes on.
     */
    interface FilterAdapterCallback {
        void deselectAllExcept(int position);
        void onFilterChanged(SearchFilter filter, int position);
    }

    void onFilterChanged(SearchFilter filter, int position);
    void onFilterValueChanged(SearchFilter filter, SearchFilterValue value);

    /**
     * Given to each SearchResultsFacetsAdapter row holder; SearchResultsFilterAdapter implements
     * it by dropping the selection with that name.
     */
    interface ValueRemovalListener {
        void onValueRemoved(String value);
    }

    interface FacetSelectionListener {
        boolean onValueSelected(SearchFilter filter, SearchFilterValue value, int position);
        void onMoreRequested(SearchFilter filter, FacetValuesAdapter values, int position);
    }

    interface FilterValueListener {
        void onValueClicked(SearchFilterValue value);
    }

    interface FacetActionListener {
        void onFiltersChanged(int position);
        void onFacetExpanded(String facetName, FacetValuesAdapter adapter, int position);
        void onThemeExpanded(String themeName, FacetValuesAdapter adapter, int position);
    }

    interface ResultsListener {
        void onRecordClicked(Record record);
        void onAddSuggestClicked();
    }

}
