/*
 * Drives the suggest-purchase search screen. It builds query strings from the keyword and the
 * selected facet filters, runs searches through SuggestManager, and feeds responses into
 * SuggestPurchaseSearchAdapter and into a DigitalFormatSearch created on first use to hold the
 * facet filters. filterQuery and queryText are shared state: onFiltersChanged and setKeyword
 * rebuild them, onFilterSelected extends queryText, and paging and empty-text searches reuse
 * whatever they hold. Responses are applied on the main thread, and results stays null until the
 * first one arrives.
 */
package suggest.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import es.velvitro.paulchartres.R;

import search.facets.FacetValuesAdapter;
import search.facets.FilterListener;
import search.facets.SearchResultsFacetsAdapter;
import search.facets.SearchResultsFilterAdapter;

import app.utils.AppUtils;

import java.util.List;

import entities.SuggestItem;
import suggestmodel.SearchListener;
import suggestmodel.SuggestManager;
import searchmodel.SearchPage;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseView;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

import suggest.DigitalFormatSearch;
import suggest.SuggestPurchaseSearchAdapter;

import org.koin.java.KoinJavaComponent;
import presenter.BasePresenter;
import analytics.Analytics;

public class SuggestPurchasePresenter extends BasePresenter implements SuggestPurchaseListener, FilterListener.FacetActionListener, SearchListener {

    private final SuggestPurchaseView view;
    /**
     * Filter clause built by onFiltersChanged as key:"value" pairs joined by semicolons; empty
     * means no filters.
     */
    private String filterQuery = "";
    /**
     * Text clause sent with most searches; onFiltersChanged rebuilds it from keyword, and
     * onFilterSelected extends or replaces it.
     */
    private String queryText = "";
    private SuggestPurchaseView.Listener listener;
    private final int pageSize;
    /**
     * Facets adapter taken from results on each response; cleared by setKeyword.
     */
    private SearchResultsFacetsAdapter searchRequest;
    /**
     * Null until the first response; setKeyword resets it so that old selected filters are not
     * reapplied.
     */
    private DigitalFormatSearch results;
    private String keyword = "";
    private final SuggestManager suggestModel = new SuggestManager();
    private final SuggestPurchaseSearchAdapter searchManager;

    public SuggestPurchasePresenter(SuggestPurchaseView view, Context context) {
        this.view =  view;
        this.searchManager = new SuggestPurchaseSearchAdapter(this, this);
        // Each count change from SuggestManager sets the view's result count to that list's size.
        this.suggestModel.setCountListener(list -> updateCount(view, list));
        // Page size for every search that starts at offset 0.
        this.pageSize = AppUtils.getLargeSizeForDevice();
    }

    private static void updateCount(SuggestPurchaseView view, List list) {
        view.setResultCount(list.size());
    }

    @Override
    protected void onQueryChanged(String query) {}
    @Override
    protected void onStart() {}

    @Override
    public void onSuggestAction(Record record, AddSuggestPurchaseButton.SuggestAction action) {
        Analytics analytics = KoinJavaComponent.get(Analytics.class);
        // ADD_SUGGEST and REQUEST_SUGGEST make the same suggest call and differ only in the logged
        // event; NOT_SUGGEST cancels the suggestion.
        switch (action) {
            case ADD_SUGGEST:
                analytics.logEvent("EVENT_SUGGEST_PURCHASE");
                suggestModel.suggest(record, this);
                break;
            case REQUEST_SUGGEST:
                analytics.logEvent("EVENT_SUGGEST_COPIES");
                suggestModel.suggest(record, this);
                break;
            case NOT_SUGGEST:
                analytics.logEvent("EVENT_CANCEL_SUGGESTION");
                suggestModel.cancelSuggestion(record, this);
                break;
            default: break;
        }
    }

    @Override
    public void onItemCountChanged(String recordId, String count) {
        // The count is parsed as a double and truncated, so "3.0" becomes 3. If the record is
        // already among SuggestManager's items and the count is positive, it drops to 2 before it
        // reaches the adapter.
        int item = (int) Double.parseDouble(count);
        if( item > 0 && suggestModel.findItem(recordId) != null) {
            item--;
        }
        searchManager.setPosition(recordId, item);
    }

    @Override
    public void onFiltersChanged(int position) {
        view.setLoading(false);
        filterQuery = "";
        searchManager.clearResults();

        SearchResultsFilterAdapter results = this.results;
        if(results != null) {
            // Only the first value name of each selected filter is used.
            for(SearchFilter filter : results.getSelectedFilters()) {
                String filterTemp = filter.getKey();
                filterTemp = filterTemp.concat(":\"").concat(filter.getValueNameAt(0));
                filterTemp += "\";";
                filterQuery += filterTemp;
            }
        }

        // Drops the trailing semicolon, so k1:"a";k2:"b"; becomes k1:"a";k2:"b".
        if(!filterQuery.isEmpty()) {
            filterQuery = filterQuery.substring(0, filterQuery.length() - 1);
        }

        // The keyword hello gives allfields_txt:"hello"; an empty keyword sends an empty text
        // clause.
        queryText = keyword.isEmpty()? "" : ("allfields_txt:").concat("\"").concat(keyword).concat("\"");
        suggestModel.search(0, pageSize, filterQuery, queryText, this);
    }


    @Override
    public void onResultsLoaded(SearchPage results) {
        // The count comes from SuggestManager's items, not from the loaded page.
        view.setResultCount(suggestModel.getItems().size());
        searchManager.refreshPositionsFor(results.getSearchKey());
    }

    @Override
    public void onError(Throwable error) {
        searchManager.clearResults();
        String message = error.getLocalizedMessage();
        // When the throwable has no message, falls back to the generic error string from the
        // Koin-provided Context.
        if (message == null) {
            message = ((Context) KoinJavaComponent.<Context>inject(Context.class)
                    .getValue())
                    .getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }
        view.showError(message);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // With results cleared, onFiltersChanged finds no selected filters, so the new search runs
        // with an empty filter clause and the next response builds a new DigitalFormatSearch.
        this.results = null;
        searchRequest = null;
        onFiltersChanged(0);
    }

    public void onSearchTextChanged(String changedKeyword) {
        // Empty text reruns the last filter and text clauses instead of clearing them.
        if (changedKeyword.isEmpty()) {
            suggestModel.search(0, pageSize, filterQuery, queryText, this);
        } else {
            setKeyword(changedKeyword);
        }
        // Set at once from SuggestManager's current items, before the search responds.
        view.setResultCount(suggestModel.getItems().size());
    }

    public void onFilterSelected(String key, SearchFilterValue searchFilterValue) {
        if (searchFilterValue != null && !searchFilterValue.getTags().isEmpty()) {
            for (String tag : searchFilterValue.getTags()) {
                // Each tag appends subject:"tag" AND to the current text, so tags a and b add
                // subject:"a" AND subject:"b" AND .
                queryText = queryText.concat("subject:").concat("\"").concat(tag).concat("\"").concat(" AND ");
            }
        } else if (!key.isEmpty()) {
            queryText = "allfields_txt:\"".concat(key).concat("\"");
        }

        suggestModel.search(0, pageSize, filterQuery, queryText, this);
    }

    public void loadRange(int count, int offset) {
            searchManager.resetBinding();
            view.setLoading(false);
            // The search call takes offset first, the reverse of this method's parameters.
            suggestModel.search(offset, count, filterQuery, queryText, this);
    }

    public void searchByQuery(String query) {
        // The query is sent as given and is not stored in queryText.
        suggestModel.searchByText(0, pageSize, filterQuery, query, this);
    }

    public SearchResultsFacetsAdapter getSearchRequest() {
        // Needs results to be set, which happens only in onResponseReceived.
        return results.getFacetsAdapter(true);
    }

    public void setListener(SuggestPurchaseView.Listener listener) {
        this.listener = listener;
    }

    public void openSearch() {
        view.showSearchScreen();
    }

    public SuggestPurchaseSearchAdapter getSearchManager() {
        return searchManager;
    }

    public DigitalFormatSearch getResults() {
        return results;
    }

    @Override
    public void onPurchaseFlagChanged(String recordId, Boolean isPurchase) {
        searchManager.updateSuggestState(recordId, isPurchase);
    }

    @Override
    public void onThemeExpanded(String key, FacetValuesAdapter fav, int position) {
    }

    @Override
    public void onFacetExpanded(String key, FacetValuesAdapter fav, int position) {
        // listener is set only through setListener, which must run before a facet is expanded.
        listener.showFacetValues(key, fav);
    }

    @Override
    public List<SuggestItem> getSuggestions() {
        return suggestModel.getItems();
    }

    @Override
    public void onRecordSuggested(Record record, boolean suggestedRecord) {
        view.showSuggestedRecord(record);
    }

    @Override
    public void onResponseReceived(SearchResponse searchResponse) {
        // Posts the work to the main looper, so adapter and view updates run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            SearchResults response = new SearchResults(searchResponse);
            searchManager.appendResults(response);
            if (results == null) {
                results = new DigitalFormatSearch(this);
            }

            // The keyword and filters are refreshed on every response, then the facets adapter is
            // fetched again and notified.
            results.setSuggestQuery(keyword);
            results.setFilters(response.getFilters());
            searchRequest = results.getFacetsAdapter(true);
            searchRequest.notifyDataSetChanged();
            view.showResults();
            // This pairs with setLoading(false) at the start of onFiltersChanged and loadRange.
            view.setLoading(true);
        });
    }
}
