package searchcallbacks;

import velvitro.reader.search.model.dao.SearchResults;

/** Receives the outcome of a search. */
public interface SearchResultsListener {
    void onResults(SearchResults results);

    void onSearchError(String message);
}
