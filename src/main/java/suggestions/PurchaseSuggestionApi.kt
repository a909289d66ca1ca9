package suggestions

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/** A title a user suggested the library buy, and where the suggestion stands. */
data class PurchaseSuggestionResponse(
    val id: String = "",
    val recordId: String = "",
    val isbn: String = "",
    val title: String = "",
    val author: String = "",
    val coverUrl: String = "",
    val status: String = "",
    val date: String = "",
)

/** How many users suggested a record. */
data class SuggestionCountResponse(
    val recordId: String = "",
    val count: Int = 0,
)

data class PurchaseSuggestionRequest(
    val userId: String,
    val recordId: String,
    val isbn: String,
    val title: String,
    val author: String,
)

/**
 * The purchase suggestions API: a user's suggestions by status, suggesting a title and taking
 * the suggestion back, and how many users suggested a record. The screens in Kotlin use the
 * suspending calls, the suggest screen the Rx ones.
 */
interface PurchaseSuggestionApi {
    @GET("opac/api/v2/suggestions")
    suspend fun getSuggestions(@Query("userId") userId: String, @Query("libraryId") libraryId: String,
                               @Query("status") statuses: String): List<PurchaseSuggestionResponse>

    @DELETE("opac/api/v2/suggestions/{id}")
    suspend fun deleteSuggestion(@Path("id") id: String, @Query("userId") userId: String): retrofit2.Response<Unit>

    @GET("opac/api/v2/suggestions")
    fun suggestions(@Query("userId") userId: String, @Query("status") statuses: String): Observable<List<PurchaseSuggestionResponse>>

    @POST("opac/api/v2/suggestions")
    fun suggest(@Body request: PurchaseSuggestionRequest): Observable<PurchaseSuggestionResponse>

    @DELETE("opac/api/v2/suggestions/{id}")
    fun cancel(@Path("id") id: String, @Query("userId") userId: String): Observable<retrofit2.Response<Void>>

    @GET("opac/api/v2/suggestions/count")
    fun count(@Query("recordId") recordId: String): Observable<SuggestionCountResponse>
}
