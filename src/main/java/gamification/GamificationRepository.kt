package gamification

import app.data.Badge
import app.data.BadgeGroup
import app.data.GamificationApi
import app.data.GamificationSummary
import app.data.ScoreItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.FilterRepository

/** The patron's points, place and badges on the platform. */
class GamificationRepository(private val gamificationApi: GamificationApi) : KoinComponent {

    private val preferences: FilterRepository by inject()

    suspend fun getSummary(): GamificationSummary = gamificationApi.getSummary(preferences.userId)

    suspend fun getBadges(): List<BadgeGroup> = gamificationApi.getBadges(preferences.userId)

    /** The points earned of all time (global) or of this month. */
    suspend fun getScore(global: Boolean): List<ScoreItem> = gamificationApi.getScore(preferences.userId, global)

    /** The badges won, newest first. */
    suspend fun getAchievedBadges(): List<Badge> =
        getBadges().flatMap { it.badges }.filter { it.achieved }.sortedByDescending { it.achievedDate }
}
