package suggestmodel;

import searchmodel.SearchPage;
import velvitro.reader.search.model.network.response.SearchResponse;

/** Receives what the suggest model learns: results, suggestion counts and the user's suggestions. */
public interface SearchListener {
    void onResponseReceived(SearchResponse searchResponse);

    void onResultsLoaded(SearchPage results);

    /** How many users suggested the record; count may come as a decimal string such as "3.0". */
    void onItemCountChanged(String recordId, String count);

    /** Whether the user has suggested the record with this ISBN. */
    void onPurchaseFlagChanged(String isbn, Boolean isPurchase);

    void onError(Throwable error);
}
