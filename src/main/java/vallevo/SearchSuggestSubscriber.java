/*
 * Gathers search suggestions from every emitted list of record filters and hands the whole list to
 * the listener on completion. An error sends the localized message instead.
 */
package vallevo;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.dao.SearchSuggest;
import velvitro.reader.search.model.network.response.RecordFilter;

import searchcallbacks.SearchSuggestListener;

public class SearchSuggestSubscriber implements rx.Observer<List<RecordFilter>> {

    /**
     * Kept across emissions, so several onNext calls add to the list rather than replace it; this
     * same list object is given to the listener.
     */
    private final List<SearchSuggest> suggestions = new ArrayList<>();
    private final SearchSuggestListener listener;

    public SearchSuggestSubscriber(SearchSuggestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(List<RecordFilter> recordFilters) {
        // A null list and null entries are skipped, so the listener may get an empty list but
        // never null.
        if (recordFilters != null) {
            for (RecordFilter recordFilter : recordFilters) {
                if (recordFilter != null) {
                    suggestions.add(new SearchSuggest(recordFilter));
                }
            }
        }
    }

    @Override
    public void onCompleted() {
        listener.onSuggestions(suggestions);
    }

    @Override
    public void onError(Throwable e) {
        listener.onSearchError(e.getLocalizedMessage());
    }

}
