/*
 * Runs translation, wiki and wiktionary lookups for selected text through services built by
 * SelectedTextServiceFactory, and reports each outcome to a callback. Each load method subscribes
 * at once and returns nothing. A success goes to onSuccess. A failure goes to onError with the
 * throwable's localized message.
 */
package selectedtext.lookup;

import android.content.Context;

import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import selectedtext.SelectedTextServiceFactory;

public class SelectedTextLoader {
    private final SelectedTextServiceFactory service;

    public SelectedTextLoader(Context context) {
        this.service = new SelectedTextServiceFactory(context);
    }

    public void loadTranslation(String text, String language, TranslationCallback callback) {
        // The translation service takes language first and text second; the wiki calls below take
        // text first.
        service.createTranslateService().getTranslation(language, text)
                .doOnSuccess(callback::onSuccess)
                .onErrorReturn(error -> translationError(callback, error))
                .subscribe();
    }

    public void loadWikiContent(String text, String language, ContentCallback callback) {
        service.createWikiService().getWikiContent(text, language)
                .doOnSuccess(callback::onSuccess)
                .onErrorReturn(error -> wikiError(callback, error))
                .subscribe();
    }

    public void loadWiktionaryContent(String text, String language, ContentCallback callback) {
        service.createWikiService().getWiktionaryContent(text, language)
                .doOnSuccess(callback::onSuccess)
                .onErrorReturn(error -> wiktionaryError(callback, error))
                .subscribe();
    }

    /**
     * Typed to DefinitionResponse so it matches the translation stream that
     * TranslationCallback.onSuccess consumes.
     */
    private static DefinitionResponse translationError(TranslationCallback callback, Throwable error) {
        callback.onError(error.getLocalizedMessage());
        return null;
    }

    /**
     * Typed to TranslationResponse, the type emitted by the wiki streams.
     */
    private static TranslationResponse wikiError(ContentCallback callback, Throwable error) {
        callback.onError(error.getLocalizedMessage());
        return null;
    }

    private static TranslationResponse wiktionaryError(ContentCallback callback, Throwable error) {
        callback.onError(error.getLocalizedMessage());
        return null;
    }
}
