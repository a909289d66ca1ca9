package velvitro.reader.holds.model.network

import holds.HoldResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The patron's holds on the platform: list, place and cancel. */
interface HoldsServices {

    @GET("opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(@Path("userId") userId: String): List<HoldResponse>

    @FormUrlEncoded
    @POST("opac/api/v2/patrons/{userId}/holds")
    suspend fun placeHold(
        @Path("userId") userId: String,
        @Field("recordId") recordId: String,
        @Field("libraryId") libraryId: String,
        @Field("source") source: String,
    ): HoldResponse

    @DELETE("opac/api/v2/patrons/{userId}/holds/{holdId}")
    suspend fun cancelHold(@Path("userId") userId: String, @Path("holdId") holdId: String): Response<Unit>
}
