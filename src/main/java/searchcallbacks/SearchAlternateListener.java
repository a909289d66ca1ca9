package searchcallbacks;

import velvitro.reader.search.model.dao.SearchResults;

/** Receives the outcome of the alternate (spelling) search. */
public interface SearchAlternateListener {
    void onAlternateResults(SearchResults results);

    void onSearchError(String message);
}
