/*
 * Wraps the emitted search response in SearchResults for a page of results and passes it to the
 * paged listener on completion, or the error message on failure.
 */
package vallevo;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import searchcallbacks.SearchPagedListener;

public class SearchPagedResultsSubscriber implements rx.Observer<SearchResponse> {

    private final SearchPagedListener listener;
    private SearchResults results;

    public SearchPagedResultsSubscriber(SearchPagedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResponse searchResponse) {
        // Every emission, even a null one, replaces results, so the listener gets the last one.
        results = new SearchResults(searchResponse);
    }

    @Override
    public void onCompleted() {
        listener.onPagedResults(results);
    }

    @Override
    public void onError(Throwable e) {
        listener.onSearchError(e.getLocalizedMessage());
    }
}
