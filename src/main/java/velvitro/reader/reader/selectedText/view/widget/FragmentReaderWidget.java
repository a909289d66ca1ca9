/*
 * Base fragment for a lookup panel: subclasses supply two web addresses, and callers fill the
 * title, word, type and HTML body through setters. onCreateView must run first, since every setter
 * skips its work while its view field is still null. setWord also keeps the word for goTo, which
 * picks the address from it and opens it with an ACTION_VIEW intent. If no installed app can
 * handle that intent, the button is disabled and the fragment keeps running.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import es.velvitro.paulchartres.R;
import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;

/**
 * A panel of the selected-text widget: a title, the word and its type, a body in HTML and a
 * button that opens the matching web page in the browser (getUrl, or getFallbackUrl followed
 * by the word when there is one).
 */
public abstract class FragmentReaderWidget extends Fragment {
    private TextView title;
    private TextView word;
    private TextView type;
    private TextView body;
    private Button gotoButton;
    /**
     * Starts empty so goTo can call isEmpty before any setWord; setWord turns a null word into ""
     * to keep that true.
     */
    private String currentWord = "";

    public abstract String getUrl();

    public abstract String getFallbackUrl();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_widget, container, false);
        title = view.findViewById(R.id.widget_title);
        word = view.findViewById(R.id.widget_word);
        type = view.findViewById(R.id.widget_type);
        body = view.findViewById(R.id.widget_body);
        gotoButton = view.findViewById(R.id.widget_goto);
        gotoButton.setOnClickListener(this::goTo);
        return view;
    }

    /** Shows the panel's body, for a definition being shown. */
    public void showDefinition(DefinitionResponse definition) {
        if (body != null) body.setVisibility(View.VISIBLE);
    }

    public void setTitle(String text) {
        if (title != null) title.setText(text);
    }

    public void setWord(String text) {
        currentWord = text == null ? "" : text;
        if (word != null) word.setText(currentWord);
    }

    public void setType(String text) {
        if (type != null) type.setText(text);
    }

    public void setHtml(String html) {
        // Renders the markup as styled text; FROM_HTML_MODE_COMPACT separates block elements with
        // one line break rather than with blank lines.
        if (body != null) body.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    public void setGotoLabel(String label) {
        if (gotoButton != null) gotoButton.setText(label);
    }

    public void setGotoEnabled(boolean enabled) {
        if (gotoButton != null) gotoButton.setEnabled(enabled);
    }

    public void goTo(View v) {
        // With no word the subclass's plain address is used; otherwise the word is percent-encoded
        // and appended, so "big cat" becomes getFallbackUrl() + "big%20cat".
        String url = currentWord.isEmpty() ? getUrl() : getFallbackUrl() + Uri.encode(currentWord);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            setGotoEnabled(false);
        }
    }
}
