package searchcallbacks;

import java.util.List;

import velvitro.reader.search.model.dao.SearchSuggest;

/** Receives the suggestions for the text typed so far. */
public interface SearchSuggestListener {
    void onSuggestions(List<SearchSuggest> suggestions);

    void onSearchError(String message);
}
