/*
 * Compound view inflated from its own layout. It wires the text field, the type button, the voice
 * button and the clear button to one Listener. Every listener call checks for null first, so
 * events that happen before setToolBarSearch are dropped. The type button toggles menuOpen and
 * reports the new state, and both setSearchType and hideSearchView close the menu.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import es.velvitro.paulchartres.R;

/**
 * The search bar: the text field, the button that opens the search types, voice search and
 * clear. It tells its listener each change of the text and the search the user asks for.
 */
public class ToolbarSearchView extends LinearLayout {

    public interface Listener {
        void onSearchTextChanged(CharSequence text);

        void performSearch(String text);

        void startSpeechRecognition();

        void onSearchCleared();

        void setFilterMenuOpen(boolean open);
    }

    private final EditText searchText;
    private final ImageView typeButton;
    private Listener listener;
    /**
     * Whether the search-type menu is open. The view only tracks this; showing the menu is the
     * listener's job.
     */
    private boolean menuOpen;

    public ToolbarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_search, this, true);
        searchText = findViewById(R.id.toolbar_search_text);
        typeButton = findViewById(R.id.toolbar_search_type);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including those made through setSearchText and
                // resetSearchText, so changes made in code also reach the listener.
                if (listener != null) listener.onSearchTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(this::onEditorAction);
        typeButton.setOnClickListener(v -> setMenuOpen(!menuOpen));
        findViewById(R.id.toolbar_search_voice).setOnClickListener(v -> {
            if (listener != null) listener.startSpeechRecognition();
        });
        findViewById(R.id.toolbar_search_clear).setOnClickListener(v -> {
            // Clearing the text first reports an empty text through the watcher, and only then
            // sends onSearchCleared.
            resetSearchText();
            if (listener != null) listener.onSearchCleared();
        });
    }

    private boolean onEditorAction(android.widget.TextView view, int actionId, KeyEvent event) {
        // Only the search key, with text that is not blank, starts a search. "  dune " searches
        // for "dune", and "   " does nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null && !getSearchText().trim().isEmpty()) {
            listener.performSearch(getSearchText().trim());
            // Returning true consumes the action. Returning false lets the editor handle it the
            // default way.
            return true;
        }
        return false;
    }

    private void setMenuOpen(boolean open) {
        menuOpen = open;
        if (listener != null) listener.setFilterMenuOpen(open);
    }

    public void setToolBarSearch(Listener listener) {
        this.listener = listener;
    }

    /** Shows the chosen type's icon and hint, and closes the types. */
    public void setSearchType(Drawable icon, String placeholder) {
        typeButton.setImageDrawable(icon);
        searchText.setHint(placeholder);
        setMenuOpen(false);
    }

    /** Closes the search types. */
    public void hideSearchView() {
        // Skips notifying the listener when the menu is already closed.
        if (menuOpen) setMenuOpen(false);
    }

    public void setSearchText(String text) {
        searchText.setText(text);
        // Moves the cursor to the end of the new text.
        searchText.setSelection(searchText.length());
    }

    public void resetSearchText() {
        searchText.setText("");
    }

    public String getSearchText() {
        return searchText.getText().toString();
    }
}
