package app.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The version of the novelties that the patron has last seen. */
interface WhatsNewApi {
    @GET("patron/novelties")
    suspend fun getSeenVersion(): Map<String, String>

    @PUT("patron/novelties")
    suspend fun setSeenVersion(@Body version: Map<String, String>)
}
