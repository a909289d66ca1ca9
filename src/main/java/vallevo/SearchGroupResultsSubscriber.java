/*
 * Wraps the last non-null search response in SearchResults and hands it to the group listener on
 * completion; an error sends its localized message instead.
 */
package vallevo;

import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.search.model.network.response.SearchResponse;

import searchcallbacks.SearchGroupListener;

public class SearchGroupResultsSubscriber implements rx.Observer<SearchResponse> {


    private final SearchGroupListener searchResponseListener;
    private SearchResults results;

    public SearchGroupResultsSubscriber(SearchGroupListener listener) {
        this.searchResponseListener = listener;
    }

    @Override
    public void onNext(SearchResponse searchResponse) {
        // Null responses are skipped; if no non-null response came, onGroupResults receives null.
        if (searchResponse != null) {
            results = new SearchResults(searchResponse);
        }
    }

    @Override
    public void onCompleted() {
        searchResponseListener.onGroupResults(results);
    }

    @Override
    public void onError(Throwable e) {
        searchResponseListener.onSearchError(e.getLocalizedMessage());
    }
}
