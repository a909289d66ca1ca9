package velvitro.reader.reader.selectedText.model.network;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.reader.selectedText.model.network.response.DefinitionResponse;

/** The dictionary that defines a selected word, in a language. */
public interface ClientTranslateService {
    @GET("reader/dictionary")
    Single<DefinitionResponse> getTranslation(@Query("lang") String language, @Query("word") String text);
}
