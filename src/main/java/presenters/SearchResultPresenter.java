package presenters;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import schedulers.AppSchedulers;
import search.SearchRepository;
import searchcallbacks.SearchPagedListener;
import searchcallbacks.SearchResultsListener;
import vallevo.SearchPagedResultsSubscriber;
import vallevo.SearchResultsSubscriber;
import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.search.view.searchResult.FilterHost;
import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/**
 * Searches again for the results screen: with the facet values the user selects, with or without
 * the titles that are not available now, and page by page. The query and the filter value the
 * screen was opened with always apply.
 */
public class SearchResultPresenter {
    private final FilterHost host;
    private final SearchResultParameters parameters;
    private final SearchRepository repository = new SearchRepository();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private String filterQuery = "";
    private boolean availableOnly = false;

    public SearchResultPresenter(FilterHost host, SearchResultParameters parameters) {
        this.host = host;
        this.parameters = parameters;
        this.filterQuery = baseFilter();
    }

    /** The query: the text as typed, or type:"text" when a search type was chosen. */
    public String getQuery() {
        String text = parameters.getSearchText() == null ? "" : parameters.getSearchText();
        String type = parameters.getSearchType() == null ? "" : parameters.getSearchType();
        if (text.isEmpty() || type.isEmpty() || text.contains(":\"")) {
            return text;
        }
        return type + ":\"" + text + "\"";
    }

    /** The filter value the screen was opened with, as key:"value". */
    private String baseFilter() {
        SearchFilter filter = parameters.getFilter();
        if (parameters.getSearchFilter() == null || filter == null) {
            return "";
        }
        return filter.getKey() + ":\"" + parameters.getSearchFilter().getName() + "\"";
    }

    /** key:"value" for the first value of each selected filter, joined by ';', after the base filter. */
    public static String toFilterQuery(String base, List<SearchFilter> selected) {
        StringBuilder query = new StringBuilder(base == null ? "" : base);
        for (SearchFilter filter : selected) {
            if (filter.getValueCount() == 0) continue;
            if (query.length() > 0) query.append(';');
            query.append(filter.getKey()).append(":\"").append(filter.getValueNameAt(0)).append('"');
        }
        return query.toString();
    }

    /** Searches from the first page with these selected filters. */
    public void search(List<SearchFilter> selected, boolean availableOnly, SearchResultsListener listener) {
        release();
        this.filterQuery = toFilterQuery(baseFilter(), selected);
        this.availableOnly = availableOnly;
        run(0, new SearchResultsSubscriber(listener));
    }

    /** Loads the page that starts at offset, with the current filters. */
    public void loadPage(int offset, SearchPagedListener listener) {
        run(offset, new SearchPagedResultsSubscriber(listener));
    }

    private void run(int offset, Observer<SearchResponse> observer) {
        subscriptions.add(repository.searchByQuery(app.utils.AppUtils.getLargeSizeForDevice(), offset, getQuery(),
                        filterQuery, "desc", "relevance", false, availableOnly)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(observer));
    }

    public void release() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }
}
