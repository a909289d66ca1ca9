/*
 * Declares two Retrofit GET calls that fetch an article about a text in a language, one from
 * reader/wikipedia and one from reader/wiktionary; each emits a single TranslationResponse.
 */
package velvitro.reader.reader.selectedText.model.network;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/** The encyclopedia (Wikipedia) and dictionary (Wiktionary) articles about a selected text. */
public interface ClientWikiService {
    @GET("reader/wikipedia")
    Single<TranslationResponse> getWikiContent(@Query("text") String text, @Query("lang") String language);

    @GET("reader/wiktionary")
    Single<TranslationResponse> getWiktionaryContent(@Query("text") String text, @Query("lang") String language);
}
