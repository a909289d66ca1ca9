package app.data

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The patron's points, badges and place in the library's rankings (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface GamificationApi {
    @GET("opac/api/v2/patrons/{userId}/gamification")
    suspend fun getSummary(@Path("userId") userId: String): GamificationSummary

    @GET("opac/api/v2/patrons/{userId}/gamification/badges")
    suspend fun getBadges(@Path("userId") userId: String): List<BadgeGroup>

    /** The points the patron earned: all of them (global) or this month's, newest first. */
    @GET("opac/api/v2/patrons/{userId}/gamification/score")
    suspend fun getScore(@Path("userId") userId: String, @Query("global") global: Boolean): List<ScoreItem>

    /** How many points each action earns. */
    @GET("opac/api/v2/gamification/points")
    suspend fun getPointsRules(): List<PointsRule>

    /** The library's ranking of this month or of all time, best first; the patron's own entry is marked. */
    @GET("opac/api/v2/gamification/ranking")
    suspend fun getRanking(@Query("userId") userId: String, @Query("period") period: String): List<RankingEntry>
}

/** The patron's points and place, of all time and of this month, among participants. */
data class GamificationSummary(
    val points: Int,
    val position: Int,
    val monthPoints: Int,
    val monthPosition: Int,
    val participants: Int,
)

data class BadgeGroup(val name: String, val badges: List<Badge>)

/** achievedDate is 0 while the badge is not won. */
data class Badge(val id: String, val name: String, val description: String, val achieved: Boolean, val achievedDate: Long)

/** Points earned for one action (borrow, read, review, rate, challenge) on a title or challenge. */
data class ScoreItem(val action: String, val points: Int, val date: Long, val title: String)

data class PointsRule(val action: String, val points: Int)

data class RankingEntry(val position: Int, val name: String, val points: Int, val isCurrentUser: Boolean)
