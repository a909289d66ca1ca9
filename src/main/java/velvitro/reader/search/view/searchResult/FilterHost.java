package velvitro.reader.search.view.searchResult;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import presenters.SearchResultPresenter;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/**
 * The results screen as its list, filter panel and presenters see it: it holds the search
 * parameters and presenter, shows the results list, and takes the outcome of each search.
 */
public interface FilterHost {

    /** The results list inside the host. */
    interface ResultListView {
        void reloadResults(boolean fromStart, boolean showLoading);

        void refreshResultList();

        void onPageChanged(int pageIndex);

        FilterSelectionListener getFilterSelectionListener();
    }

    /** The filter panel: shows one facet's values, and the reloading state. */
    interface FilterSelectionListener {
        void showFacets(String title, RecyclerView.Adapter adapter, int selectedPosition);

        void setLoading(boolean loading);
    }

    void setTotalResults(int total);

    /** Runs the search the screen's arguments ask for (subject, catalog or record ids). */
    void performSearch();

    String getTitle();

    void showHistoryList(boolean toggleBetweenList);

    void onError(String error);

    void onSuggestionSelected(String suggestion);

    void onSearchTextChanged(String text);

    void refreshResultList();

    String getQuery();

    void showFilterDialog(List<String> availableTypes);

    void onFiltersCleared();

    void onFilterValueRemoved(SearchFilterValue filterValue);

    /** A search finished: its text, type, filter value, label, results and filter become the parameters. */
    void onFilterSelected(String type, String query, SearchFilterValue selectedFilter,
                          String source, SearchResults results,
                          SearchFilter selectedSearchFilter,
                          boolean preSelected, boolean forSmartDevice,
                          boolean includeAvailability);

    void onLoadMore();

    void onPageChanged(int pageIndex);

    void showSuggestPurchase(SearchResultParameters params);

    SearchResultPresenter getPresenter();

    ResultListView getResultListView();

    void onFacetsDismissed();

    FilterSelectionListener getFilterSelectionListener();

    void showNoInternetDialog();

    void onRetry();

    void onSearchCancelled();

    void onRecordSelected(Record record);

    SearchResultParameters getSearchParameters();
}
