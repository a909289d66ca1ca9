/*
 * Wraps the search response for alternate results and hands it to the listener when the stream
 * completes, or forwards the localized error message instead. Only the last emitted response is
 * kept; results stays null if nothing arrived.
 */
package vallevo;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import searchcallbacks.SearchAlternateListener;

public class SearchAlternateResultsSubscriber implements rx.Observer<SearchResponse> {
    
    private final SearchAlternateListener listener;
    private SearchResults results;

    public SearchAlternateResultsSubscriber(SearchAlternateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(SearchResponse searchResponse) {
        // Unlike the other result subscribers, a null response is not skipped here and goes
        // straight into SearchResults.
        results = new SearchResults(searchResponse);
    }

    @Override
    public void onCompleted() {
        listener.onAlternateResults(results);
    }

    @Override
    public void onError(Throwable e) {
        listener.onSearchError(e.getLocalizedMessage());
    }
}
