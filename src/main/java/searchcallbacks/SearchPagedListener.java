package searchcallbacks;

import velvitro.reader.search.model.dao.SearchResults;

/** Receives the outcome of a further page of results. */
public interface SearchPagedListener {
    void onPagedResults(SearchResults results);

    void onSearchError(String message);
}
