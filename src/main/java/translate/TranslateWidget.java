/*
 * Reader widget fragment that shows a word's definition as HTML and links out to a web translation
 * page for the app's language code.
 */
package translate;

import android.view.View;

import app.utils.AppUtils;

import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;

import es.velvitro.paulchartres.R;

public class TranslateWidget extends FragmentReaderWidget {

    public void showTranslation(DefinitionResponse definition) {
        // A null definition clears the HTML and leaves word and type as they were.
        if (definition == null) {
            setHtml("");
            return;
        }

        showDefinition(definition);

        setWord(definition.getWord());
        setType(definition.getType());

        String html;
        // Builds a level-3 heading with the title, then a one-item list; title Hola, definition
        // hello, type interj. give the heading Hola and the item hello (interj.).
        html = "<h3>" + definition.getTitle() + "</h3>\n<ul>";
        html += "<li>" + definition.getDefinition() + " (" + definition.getType() + ")</li>";
        html += "</ul>";

        setHtml(html);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Title, go-to label and enabled go-to are set on every start, after the parent's setup.
        setTitle(getString(R.string.STRING_WIDGET_TITLE_TRASLATE));
        setGotoLabel(getString(R.string.STRING_WIDGET_LABEL_GOTO_TRASLATE));
        setGotoEnabled(true);
    }

    public static TranslateWidget newInstance() {
        TranslateWidget fragment = new TranslateWidget();
        return fragment;
    }

    @Override
    public String getUrl() {
        // The two URLs differ only by a trailing slash after the language code, which
        // AppUtils.getLanguageCode() supplies on each call.
        String language = AppUtils.getLanguageCode();
        return String.format("https://translate.google.com/#auto/%s", language);
    }

    @Override
    public String getFallbackUrl() {
        String language = AppUtils.getLanguageCode();
        return String.format("https://translate.google.com/#auto/%s/", language);
    }

    @Override
    public void goTo(View v) {
        super.goTo(v);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
