package app.data

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Reading statistics that the app recorded while it could not send them. */
@JvmSuppressWildcards
interface StatisticsApi {
    @POST("opac/api/v2/patrons/{userId}/statistics")
    suspend fun sendStatistics(@Path("userId") userId: String, @Body statistics: List<Map<String, Any>>)
}
