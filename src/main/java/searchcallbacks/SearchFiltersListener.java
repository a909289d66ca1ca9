package searchcallbacks;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;

/** Receives the search filters (facets) and a facet value to preselect, if any. */
public interface SearchFiltersListener {
    void onFilters(List<SearchFilter> filters);

    void onFacetSelected(String facetName, String facetValue);

    void onSearchError(String message);
}
