package searchcallbacks;

import velvitro.reader.search.model.dao.SearchResults;

/** Receives the outcome of a grouped search. */
public interface SearchGroupListener {
    void onGroupResults(SearchResults results);

    void onSearchError(String message);
}
