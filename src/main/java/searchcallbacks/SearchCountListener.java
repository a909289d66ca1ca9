package searchcallbacks;

import velvitro.reader.search.model.dao.SearchResults;

/** Receives the outcome of a count-only search. */
public interface SearchCountListener {
    void onCountResults(SearchResults results);

    void onSearchError(String message);
}
