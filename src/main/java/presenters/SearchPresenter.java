package presenters;

import java.util.HashMap;
import java.util.Map;

import app.utils.AppUtils;
import rx.Observable;
import rx.Subscription;
import schedulers.AppSchedulers;
import search.SearchRepository;
import searchcallbacks.SearchResultsListener;
import vallevo.SearchResultsSubscriber;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.view.searchResult.FilterHost;

/**
 * Runs the search a results screen was opened for without ready results: the records of a
 * subject, of a catalog section or of a list of ids. The results become the screen's parameters.
 */
public class SearchPresenter implements SearchResultsListener {

    /** Where the presenter's search stands. */
    public enum SearchState {
        IDLE, RUNNING, COMPLETED;

        public boolean isCompleted() {
            return this == COMPLETED;
        }
    }

    private final FilterHost host;
    private final SearchRepository repository = new SearchRepository();
    private SearchState searchState = SearchState.IDLE;
    private Subscription subscription;
    private String query = "";
    private String label = "";

    public SearchPresenter(FilterHost host) {
        this.host = host;
    }

    /** Starts the search the host's arguments ask for. */
    public void initialize(boolean refresh) {
        if (refresh || searchState == SearchState.IDLE) {
            host.performSearch();
        }
    }

    /** The type comes with its colon and the subject in quotes, as the record's author link gives them. */
    public void searchBySubject(String subject, String type, String collectionLabel) {
        String field = type == null || type.isEmpty() ? "subject:" : type;
        search(field + subject, subject.isEmpty() ? collectionLabel : subject);
    }

    public void searchByCatalog(String catalogId, String title) {
        search("catalog:\"" + catalogId + "\"", title);
    }

    /** ids is a comma-separated list of record ids. */
    public void searchByRecordIds(String ids, String title) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("ids", ids);
        parameters.put("limit", String.valueOf(AppUtils.getLargeSizeForDevice()));
        parameters.put("offset", "0");
        start("ids:\"" + ids + "\"", title, repository.getRecords2(parameters));
    }

    private void search(String query, String label) {
        start(query, label, repository.searchByQuery(AppUtils.getLargeSizeForDevice(), 0, query, "",
                "desc", "relevance", false, false));
    }

    private void start(String query, String label, Observable<SearchResponse> request) {
        this.query = query;
        this.label = label == null ? "" : label;
        this.searchState = SearchState.RUNNING;
        if (subscription != null) subscription.unsubscribe();
        subscription = request.subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(new SearchResultsSubscriber(this));
    }

    @Override
    public void onResults(SearchResults results) {
        searchState = SearchState.COMPLETED;
        SearchResults shown = results == null ? new SearchResults() : results;
        host.onFilterSelected(query, "", null, label, shown, null, false, false, false);
        host.setTotalResults(shown.getTotal());
    }

    @Override
    public void onSearchError(String message) {
        searchState = SearchState.COMPLETED;
        host.onError(message);
    }

    public SearchState getSearchState() {
        return searchState;
    }
}
