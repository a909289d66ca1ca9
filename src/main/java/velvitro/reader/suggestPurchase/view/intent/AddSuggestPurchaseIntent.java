/*
 * Builds the intent that opens the suggest screen with a search text in its extras. Both the
 * no-text and the parameters constructors lead to the text constructor, and start or launch sends
 * it through the context that was given.
 */
package velvitro.reader.suggestPurchase.view.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;
import velvitro.reader.suggestPurchase.view.SuggestPurchaseView;

/** Opens the suggest screen, searching the given text or the text of a search's parameters. */
public class AddSuggestPurchaseIntent extends Intent {
    public static final String EXTRA_SEARCH_TEXT = "suggest_search_text";

    private final Context context;

    public AddSuggestPurchaseIntent(Context context) {
        // With no text, the screen opens on an empty search.
        this(context, "");
    }

    public AddSuggestPurchaseIntent(Context context, String searchText) {
        super(context, SuggestPurchaseView.class);
        this.context = context;
        // A null text is stored as empty, so the screen never reads a null.
        putExtra(EXTRA_SEARCH_TEXT, searchText == null ? "" : searchText);
        // Android needs a new task when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) addFlags(FLAG_ACTIVITY_NEW_TASK);
    }

    public AddSuggestPurchaseIntent(Context context, SearchResultParameters parameters) {
        // Text that holds a quoted field query such as title:"Dune" is dropped, so the suggest
        // screen starts empty. Null parameters or a null text do the same.
        this(context, parameters == null || parameters.getSearchText() == null
                || parameters.getSearchText().contains(":\"") ? "" : parameters.getSearchText());
    }

    public void start() {
        context.startActivity(this);
    }

    /**
     * Same as start.
     */
    public void launch() {
        start();
    }
}
