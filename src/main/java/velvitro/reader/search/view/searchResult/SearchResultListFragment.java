/*
 * A results grid nested in a parent fragment that implements FilterHost; it reads the search
 * parameters and presenter from that parent on every use. Results come from the parameters when
 * the screen opened with a first page, or otherwise from the presenter through onResults.
 * Scrolling to the end goes through the host back to onPageChanged and loadNextPage, which asks
 * for the next page; onPagedResults appends it. Facet and availability changes in the child filter
 * panel call reloadResults, which searches again with the selected facet values and the
 * availability flag.
 */
package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;
import es.velvitro.paulchartres.R;
import presenters.SearchResultPresenter;
import search.facets.FacetValuesAdapter;
import search.facets.FilterListener;
import search.facets.SearchResultAdapter;
import search.facets.SearchResultsFilterAdapter;
import searchcallbacks.SearchPagedListener;
import searchcallbacks.SearchResultsListener;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/**
 * The results of a search inside the results screen: a grid of records loaded page by page, the
 * selected facet values as chips, and a filter panel that narrows the search by facets and
 * availability.
 */
public class SearchResultListFragment extends Fragment implements FilterHost.ResultListView,
        SearchResultFilterListFragment.FilterListener, FilterListener.FacetActionListener,
        FilterListener.ResultsListener, SearchResultsListener, SearchPagedListener {

    /**
     * When a facet with this key is present in the results, the filter panel offers the
     * availability choice.
     */
    private static final String AVAILABILITY_FACET = "availability_facet_ss";

    private SearchResultAdapter resultAdapter;
    private SearchResultsFilterAdapter filterAdapter;
    private SearchResultFilterListFragment filterListFragment;
    private View filtersContainer;
    private TextView emptyView;
    /**
     * Sent with every search, and set from the panel's availability choice.
     */
    private boolean availableOnly = false;
    private boolean hasAvailability = false;
    /**
     * Lets loadNextPage keep a single page request in flight. Every result or error callback
     * clears it.
     */
    private boolean loadingPage = false;
    /**
     * Holds the records received so far, which is also the offset of the next page. loadNextPage
     * asks for more only while loaded is below total.
     */
    private int loaded = 0;
    private int total = 0;

    public static SearchResultListFragment newInstance() {
        return new SearchResultListFragment();
    }

    /**
     * Casts the parent fragment on each call, so this fragment works only when nested in a
     * FilterHost; any other parent throws ClassCastException.
     */
    private FilterHost host() {
        return (FilterHost) getParentFragment();
    }

    private SearchResultParameters parameters() {
        return host().getSearchParameters();
    }

    private SearchResultPresenter presenter() {
        return host().getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_list, container, false);
        filtersContainer = view.findViewById(R.id.search_result_filters_container);
        emptyView = view.findViewById(R.id.search_result_empty);

        String text = parameters().getSearchText() == null ? "" : parameters().getSearchText();
        // A search text containing :" is a field condition rather than typed words, so the facet
        // adapter gets an empty text in its place. For example, author:"x" becomes empty, while
        // dune is passed as it is.
        filterAdapter = new SearchResultsFilterAdapter(text.contains(":\"") ? "" : text, this, false, false);
        RecyclerView facets = view.findViewById(R.id.search_result_facets);
        facets.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        facets.setAdapter(filterAdapter.getFacetsAdapter(false));

        // Tablets show 6 columns and phones 3. The adapter gets the same count so its layout
        // matches the grid.
        int spanCount = AppUtils.isTablet() ? 6 : 3;
        RecyclerView list = view.findViewById(R.id.search_result_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setSpanCount(spanCount);
        list.setAdapter(resultAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // This fires on every scroll while the last item is visible. The repeats do no
                // harm, because loadNextPage ignores them while a page is loading or once all
                // records are loaded.
                if (manager != null && manager.findLastVisibleItemPosition() >= resultAdapter.getItemCount() - 1) {
                    host().onPageChanged(resultAdapter.getItemCount());
                }
            }
        });

        view.findViewById(R.id.search_result_filter_button).setOnClickListener(v -> showFilters());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterListFragment = SearchResultFilterListFragment.newInstance(this);
        // commitNow adds the panel at once, so it is in place before the results below can reach
        // it.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_result_filters_container, filterListFragment)
                .commitNow();
        // Uses the results the screen was opened with, if there are any, instead of searching
        // again.
        SearchResults results = parameters().getResults();
        if (results != null) {
            onResults(results);
        } else {
            reloadResults(true, true);
        }
    }

    private void showFilters() {
        filtersContainer.setVisibility(View.VISIBLE);
        filterListFragment.reloadFilters();
    }

    // region results

    @Override
    public void onResults(SearchResults results) {
        loadingPage = false;
        results.trimFilters();
        // Recomputed from scratch for each result set: it is true when any filter carries the
        // availability key.
        hasAvailability = false;
        for (SearchFilter filter : results.getFilters()) {
            hasAvailability |= AVAILABILITY_FACET.equals(filter.getKey());
        }
        // A new result set restarts the paging count from its own records. For example, a total of
        // 120 with 20 records gives loaded 20, and the next page starts at offset 20.
        total = results.getTotal();
        loaded = results.getRecords().size();
        resultAdapter.setResults(results, false, parameters().hasSuggestions());
        filterAdapter.setFilters(results.getFilters());
        emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        if (filterListFragment != null && filterListFragment.getView() != null) {
            filterListFragment.setLoading(true);
        }
        host().setTotalResults(total);
    }

    @Override
    public void onPagedResults(SearchResults results) {
        loadingPage = false;
        // Appends rather than replaces. After one 20-record page of a 120 total, loaded is 40.
        loaded += results.getRecords().size();
        resultAdapter.setResults(results, true, parameters().hasSuggestions());
    }

    @Override
    public void onSearchError(String message) {
        loadingPage = false;
        host().onError(message);
    }

    /** Asks for the next page when the end of the list is reached and more records exist. */
    void loadNextPage() {
        if (!loadingPage && loaded < total) {
            loadingPage = true;
            // loaded is passed as the offset of the page to fetch.
            presenter().loadPage(loaded, this);
        }
    }

    @Override
    public void reloadResults(boolean fromStart, boolean showLoading) {
        if (showLoading && filterListFragment != null && filterListFragment.isAdded()) {
            filterListFragment.setLoading(false);
        }
        // Each reload searches with the current facet selection and the availability flag. The
        // answer comes back through onResults or onSearchError.
        presenter().search(filterAdapter.getSelectedFilters(), availableOnly, this);
    }

    @Override
    public void refreshResultList() {
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageChanged(int pageIndex) {
        loadNextPage();
    }

    @Override
    public FilterHost.FilterSelectionListener getFilterSelectionListener() {
        return filterListFragment;
    }

    // endregion

    // region filter panel

    @Override
    public void closeFilters() {
        filtersContainer.setVisibility(View.GONE);
    }

    /** true shows all titles, false only those available now. */
    @Override
    public void setShowAvailable(boolean showAll) {
        // The parameter is true for all titles, so availableOnly is its negation. A new search
        // then runs with the changed flag.
        availableOnly = !showAll;
        reloadResults(true, true);
    }

    /** The availability choice is offered when the results tell available titles apart. */
    @Override
    public boolean isShowAvailable() {
        return hasAvailability;
    }

    @Override
    public RecyclerView.Adapter getFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void clearFilters() {
        filterAdapter.removeAllFilters();
    }

    @Override
    public void onFiltersChanged(int position) {
        // Keeps the panel on the facet that changed, then searches again.
        if (filterListFragment != null) {
            filterListFragment.setSelectedPosition(position);
        }
        reloadResults(true, true);
    }

    @Override
    public void onFacetExpanded(String facetName, FacetValuesAdapter adapter, int position) {
        // The adapter is expanded to list every value before the panel shows it.
        adapter.showAll();
        filterListFragment.showFacets(facetName, adapter, position);
    }

    @Override
    public void onThemeExpanded(String themeName, FacetValuesAdapter adapter, int position) {
        // Themes expand the same way as facets.
        onFacetExpanded(themeName, adapter, position);
    }

    // endregion

    @Override
    public void onRecordClicked(Record record) {
        host().onRecordSelected(record);
    }

    @Override
    public void onAddSuggestClicked() {
        host().showSuggestPurchase(parameters());
    }
}
