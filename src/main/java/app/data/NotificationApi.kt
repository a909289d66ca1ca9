package app.data

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The platform's notification API (Retrofit, on the app's Retrofit for R.string.BASE_URL): the
 * patron's inbox, newest first, its read state and deletions.
 */
interface NotificationApi {
    @GET("opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotifications(@Path("userId") userId: String): List<NotificationEntity>

    @PUT("opac/api/v2/patrons/{userId}/notifications/{id}/read")
    suspend fun markRead(@Path("userId") userId: String, @Path("id") id: String)

    @PUT("opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun markAllRead(@Path("userId") userId: String)

    /** Deletes the notifications with these ids. */
    @POST("opac/api/v2/patrons/{userId}/notifications/delete")
    suspend fun delete(@Path("userId") userId: String, @Body ids: List<String>)

    @DELETE("opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteAll(@Path("userId") userId: String)
}
