/*
 * Wraps the emitted search response in SearchResults and passes it to the results listener on
 * completion, or the localized error message on failure.
 */
package vallevo;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import searchcallbacks.SearchResultsListener;

public class SearchResultsSubscriber implements rx.Observer<SearchResponse> {

    private final SearchResultsListener listener;
    private SearchResults results;

    public SearchResultsSubscriber(SearchResultsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResponse searchResponse) {
        // Null responses are skipped, keeping earlier results; with none received, onResults gets
        // null.
        if (searchResponse != null) {
            results = new SearchResults(searchResponse);
        }
    }

    @Override
    public void onCompleted() {
        listener.onResults(results);
    }

    @Override
    public void onError(Throwable e) {
        listener.onSearchError(e.getLocalizedMessage());
    }
}
