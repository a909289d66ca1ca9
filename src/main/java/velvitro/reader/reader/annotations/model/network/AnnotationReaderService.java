package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import annotation.Annotation;
import books.LastReading;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The server's store of the user's annotations and reading places. */
public interface AnnotationReaderService {
    /** Stores the annotations and answers with all of the user's annotations. */
    @POST("reader/annotations")
    Call<List<Annotation>> sendAnnotations(@Query("userId") String userId, @Body List<veldetra.Annotation> annotations);

    @DELETE("reader/annotations/{id}")
    Call<Void> deleteAnnotation(@Path("id") String id);

    @PUT("reader/progress/{bookId}")
    Call<Void> saveProgress(@Path("bookId") String bookId, @Body LastReading lastReading);
}
