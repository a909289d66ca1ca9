/*
 * Keeps the user's suggestions in one list that every flow reads or changes. A search first
 * reloads that list from the server, then runs the query, and each returned record is flagged
 * against the list and has its count fetched. Suggesting and cancelling add or remove one entry
 * after the server answers, then send the same notifications. Each network call is subscribed on
 * the io scheduler and delivers on the main one.
 */
package suggestmodel;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import entities.SuggestItem;
import network.RetrofitProvider;
import rx.Observable;
import schedulers.AppSchedulers;
import search.SearchRepository;
import searchmodel.SearchPage;
import session.SessionGateway;
import suggestions.PurchaseSuggestionApi;
import suggestions.PurchaseSuggestionRequest;
import suggestions.PurchaseSuggestionResponse;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.network.response.SearchResponse;
import records.RecordResponse;

/**
 * The model of the suggest screen: searches the titles to suggest, knows which of them the user
 * has suggested and how many users suggested each, and suggests a title or takes the suggestion
 * back.
 */
public class SuggestManager {

    /** Told the user's suggestions each time they change. */
    public interface CountListener {
        /**
         * Receives the live list, not a copy, so a listener that keeps it sees later changes.
         */
        void onCountChanged(List<SuggestItem> items);
    }

    private static final String ALL_STATUSES = "WAITING,BOUGHT,REFUSED";

    private final SearchRepository searchRepository = new SearchRepository();
    private final PurchaseSuggestionApi api =
            RetrofitProvider.getInstance().getDefaultRetrofit().create(PurchaseSuggestionApi.class);
    private final SessionGateway session = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
    /**
     * Each search replaces this list whole, while suggest and cancel add or remove one entry.
     */
    private final List<SuggestItem> items = new ArrayList<>();
    private CountListener countListener;

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public List<SuggestItem> getItems() {
        return items;
    }

    /**
     * Compares recordId with each item's getId ignoring case, so "ab12" finds "AB12"; callers read
     * null as not suggested.
     */
    public SuggestItem findItem(String recordId) {
        for (SuggestItem item : items) {
            if (item.getId().equalsIgnoreCase(recordId)) return item;
        }
        return null;
    }

    private <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.main());
    }

    /**
     * Replaces the list rather than merging, and the count listener hears the new list even when
     * it is empty.
     */
    private void setItems(List<PurchaseSuggestionResponse> suggestions) {
        items.clear();
        for (PurchaseSuggestionResponse s : suggestions) {
            items.add(new SuggestItem(s.getId(), s.getRecordId(), s.getIsbn(), s.getStatus()));
        }
        if (countListener != null) countListener.onCountChanged(items);
    }

    /** Searches a page of titles with the query and facet filter; offset comes before count. */
    public void search(int offset, int count, String filter, String query, SearchListener listener) {
        // The suggestions load before the search so that each record is flagged against a current
        // list; if this request fails, no search runs and the listener gets the error.
        onMain(api.suggestions(session.getUserId(), ALL_STATUSES))
                .flatMap(suggestions -> {
                    setItems(suggestions);
                    return onMain(searchRepository.searchByQuery(count, offset, query, filter, "desc", "relevance",
                            true, false));
                })
                .subscribe(response -> onSearchResponse(response, listener), listener::onError);
    }

    /** Searches the text in all fields, with the facet filter. */
    public void searchByText(int offset, int count, String filter, String text, SearchListener listener) {
        // An empty text leaves the query empty; otherwise it becomes a phrase over all fields, so
        // cat becomes allfields_txt:"cat".
        search(offset, count, filter, text.isEmpty() ? "" : "allfields_txt:\"" + text + "\"", listener);
    }

    private void onSearchResponse(SearchResponse response, SearchListener listener) {
        listener.onResponseReceived(response);
        // The flag goes by ISBN and the count by record id, with one count request per record: a
        // page of 20 records sends 20.
        for (RecordResponse record : response.getRecords()) {
            listener.onPurchaseFlagChanged(record.getIsbn(), findItem(record.getId()) != null);
            loadCount(record.getId(), listener);
        }
    }

    private void loadCount(String recordId, SearchListener listener) {
        onMain(api.count(recordId)).subscribe(
                count -> listener.onItemCountChanged(count.getRecordId(), String.valueOf(count.getCount())),
                listener::onError);
    }

    /** Suggests the record to the library for the user. */
    public void suggest(Record record, SearchListener listener) {
        // On failure the list and flags stay as they were and the listener gets the error.
        onMain(api.suggest(new PurchaseSuggestionRequest(session.getUserId(), record.getId(), record.getIsbn(),
                record.getTitle(), record.getAuthor())))
                .subscribe(suggestion -> {
                    items.add(new SuggestItem(suggestion.getId(), suggestion.getRecordId(), suggestion.getIsbn(),
                            suggestion.getStatus()));
                    changed(record, true, listener);
                }, listener::onError);
    }

    /** Takes back the user's suggestion of the record. */
    public void cancelSuggestion(Record record, SearchListener listener) {
        // With no suggestion listed there is nothing to cancel on the server, yet the listener is
        // still told the record is not suggested.
        SuggestItem item = findItem(record.getId());
        if (item == null) {
            changed(record, false, listener);
            return;
        }
        onMain(api.cancel(item.getSuggestionId(), session.getUserId()))
                .subscribe(response -> {
                    items.remove(item);
                    changed(record, false, listener);
                }, listener::onError);
    }

    /**
     * Shared ending of suggest and cancel: count listener, flag by ISBN, a fresh count, then a
     * page naming only this record.
     */
    private void changed(Record record, boolean suggested, SearchListener listener) {
        if (countListener != null) countListener.onCountChanged(items);
        listener.onPurchaseFlagChanged(record.getIsbn(), suggested);
        loadCount(record.getId(), listener);
        listener.onResultsLoaded(new SearchPage(record.getId()));
    }
}
