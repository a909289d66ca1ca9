package app.data

import challenges.ChallengeFrequency
import challenges.ChallengeType
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/** The patron's reading challenges on the platform (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface ChallengesApi {
    /** The challenges still running (their end date is ahead). */
    @GET("opac/api/v2/patrons/{userId}/challenges")
    suspend fun getActiveChallenges(@Path("userId") userId: String): List<ChallengeUi>

    /** A page (from 0) of the finished challenges, newest first; createdBy: all, admin, user or none. */
    @GET("opac/api/v2/patrons/{userId}/challenges/history")
    suspend fun getHistory(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("createdBy") createdBy: String,
    ): List<ChallengeUi>

    /** 400 with {"field": "title"|"goal"} for a refused field, 409 when the patron has the most challenges allowed. */
    @POST("opac/api/v2/patrons/{userId}/challenges")
    suspend fun createChallenge(@Path("userId") userId: String, @Body request: ChallengeRequest): ChallengeUi

    /** 403 for a challenge that the library created. */
    @DELETE("opac/api/v2/patrons/{userId}/challenges/{id}")
    suspend fun deleteChallenge(@Path("userId") userId: String, @Path("id") id: String): Response<Unit>
}

/** A challenge the patron creates. */
data class ChallengeRequest(
    val title: String,
    val type: ChallengeType,
    val goal: Int,
    val frequency: ChallengeFrequency,
    val endDate: Long,
)
