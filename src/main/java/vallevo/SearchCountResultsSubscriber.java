/*
 * Wraps the emitted search response in SearchResults and passes it to the count listener on
 * completion, or the localized error message on failure.
 */
package vallevo;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import searchcallbacks.SearchCountListener;

public class SearchCountResultsSubscriber implements rx.Observer<SearchResponse> {

    private final SearchCountListener listener;
    private SearchResults results;

    public SearchCountResultsSubscriber(SearchCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResponse searchResponse) {
        // A null response is ignored and earlier results are kept; if none arrived, onCountResults
        // receives null.
        if (searchResponse != null) {
            results = new SearchResults(searchResponse);
        }
    }

    @Override
    public void onCompleted() {
        listener.onCountResults(results);
    }

    @Override
    public void onError(Throwable e) {
        listener.onSearchError(e.getLocalizedMessage());
    }
}
