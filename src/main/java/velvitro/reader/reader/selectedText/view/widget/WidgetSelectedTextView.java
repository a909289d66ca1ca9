/*
 * A vertical panel that starts hidden, shows a selected text and runs three lookups on it through
 * a SelectedTextLoader, in the current language. Each lookup callback posts to the UI thread and
 * hands the answer to the container listener, not to the show methods here. Articles are drawn as
 * title and extract in the content text, while definitions go to a TranslateWidget fragment added
 * on first use. The listener must be set through setReadiumView before any button is pressed or
 * close is called.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import es.velvitro.paulchartres.R;
import selectedtext.lookup.ContentCallback;
import selectedtext.lookup.SelectedTextLoader;
import selectedtext.lookup.TranslationCallback;
import settings.BookSettings;
import translate.TranslateWidget;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/**
 * The panel under a selected text: the text, and buttons that look it up in the dictionary
 * (shown in a TranslateWidget; when the dictionary fails, the browser's translator opens
 * instead), in Wikipedia and in Wiktionary. Answers go through the reader container, which
 * hands them back to show.
 */
public class WidgetSelectedTextView extends LinearLayout {
    private final TextView selectedText;
    private final TextView content;
    private final View body;
    private ContainerReaderView.SelectedTextListener listener;
    private SelectedTextLoader loader;
    private TranslateWidget translateWidget;
    /**
     * Defaults to the device locale's language code, such as "en", until setLanguage replaces it;
     * every lookup sends this value.
     */
    private String language = Locale.getDefault().getLanguage();
    private String text = "";

    public WidgetSelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_selected_text, this, true);
        selectedText = findViewById(R.id.widget_selected_text);
        content = findViewById(R.id.widget_content);
        body = findViewById(R.id.widget_body_container);
        findViewById(R.id.widget_button_definition).setOnClickListener(v -> lookUpDefinition());
        findViewById(R.id.widget_button_wikipedia).setOnClickListener(v -> lookUpWikipedia());
        findViewById(R.id.widget_button_wiktionary).setOnClickListener(v -> lookUpWiktionary());
        findViewById(R.id.widget_button_close).setOnClickListener(v -> listener.closeSelectedTextWidget());
        setVisibility(GONE);
    }

    public void setReadiumView(ContainerReaderView.SelectedTextListener listener) {
        this.listener = listener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setReaderTheme(BookSettings theme) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read, so
        // the theme's strings must be in a form it accepts, such as "#RRGGBB".
        setBackgroundColor(Color.parseColor(theme.getStyle().getSearchBackgroundColor(getContext())));
        selectedText.setTextColor(Color.parseColor(theme.getTextColor()));
        content.setTextColor(Color.parseColor(theme.getTextColor()));
    }

    public void showSelectedText(String text, BookSettings theme) {
        this.text = text;
        selectedText.setText(text);
        // Clears the previous lookup's answer so it isn't shown under the new text; with a null
        // theme the current colours stay.
        content.setText("");
        if (theme != null) setReaderTheme(theme);
        setVisibility(VISIBLE);
    }

    public void expand() {
        body.setVisibility(VISIBLE);
    }

    public void collapse() {
        body.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Shows a Wikipedia article. */
    public void showTranslation(TranslationResponse response) {
        showArticle(response);
    }

    /** Shows a Wiktionary article. */
    public void showSearchResult(TranslationResponse response) {
        showArticle(response);
    }

    public void showDefinition(DefinitionResponse definition) {
        expand();
        // The definition is drawn by the TranslateWidget, so the plain content text is hidden to
        // keep an earlier article or message from showing beside it.
        content.setVisibility(GONE);
        translateWidget().showTranslation(definition);
    }

    /** Nothing was found: says so. */
    public void hideContent() {
        expand();
        content.setVisibility(VISIBLE);
        content.setText(R.string.READER_WIDGET_NOTHING_FOUND);
    }

    public void clearSelection() {
        text = "";
        selectedText.setText("");
        content.setText("");
    }

    public void close() {
        hide();
        listener.clearSelectedText();
    }

    private void showArticle(TranslationResponse response) {
        expand();
        content.setVisibility(VISIBLE);
        // Title and extract are separated by one blank line.
        content.setText(response.getTitle() + "\n\n" + response.getExtract());
    }

    private SelectedTextLoader loader() {
        // Built on the first lookup and kept, so all later lookups share this one loader.
        if (loader == null) loader = new SelectedTextLoader(getContext());
        return loader;
    }

    private TranslateWidget translateWidget() {
        if (translateWidget == null) {
            // Created and attached once; commitNow attaches it synchronously, so calls made right
            // after, such as showTranslation or setWord, reach a fragment already added. The cast
            // requires the view's context to be a FragmentActivity.
            translateWidget = TranslateWidget.newInstance();
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.widget_definition, translateWidget).commitNow();
        }
        return translateWidget;
    }

    private void lookUpDefinition() {
        loader().loadTranslation(text, language, new TranslationCallback() {
            @Override
            public void onSuccess(DefinitionResponse definition) {
                // Callbacks may arrive off the UI thread; post queues the work on it before the
                // listener touches views.
                post(() -> listener.showSearchResult(definition));
            }

            @Override
            public void onError(String errorMsg) {
                // On failure nothing is shown in the panel: the TranslateWidget is created if
                // needed, given the selected text as its word, and its goTo is called with this
                // view.
                post(() -> {
                    TranslateWidget widget = translateWidget();
                    widget.setWord(text);
                    widget.goTo(WidgetSelectedTextView.this);
                });
            }
        });
    }

    private void lookUpWikipedia() {
        loader().loadWikiContent(text, language, articleCallback(false));
    }

    private void lookUpWiktionary() {
        loader().loadWiktionaryContent(text, language, articleCallback(true));
    }

    /**
     * One factory for both article lookups: the flag only picks the listener method,
     * showSearchSelection for Wiktionary and showSelectedTextResponse for Wikipedia.
     */
    private ContentCallback articleCallback(boolean wiktionary) {
        return new ContentCallback() {
            @Override
            public void onSuccess(TranslationResponse response) {
                post(() -> {
                    if (wiktionary) listener.showSearchSelection(response);
                    else listener.showSelectedTextResponse(response);
                });
            }

            @Override
            public void onError(String errorMsg) {
                // Any article error, whatever its message, asks the listener to hide the widget.
                post(() -> listener.hideSelectedTextWidget());
            }
        };
    }
}
