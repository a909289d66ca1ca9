/*
 * Contract between suggest-purchase rows and their host: act on a record, read the current
 * suggestions, and learn when a record was suggested.
 */
package suggest.purchase;

import java.util.List;

import entities.SuggestItem;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;

public interface SuggestPurchaseListener {
    void onSuggestAction(Record record, AddSuggestPurchaseButton.SuggestAction action);
    List<SuggestItem> getSuggestions();
    void onRecordSuggested(Record record, boolean suggestedRecord);
}
