package app.gamification

import app.data.ApiService
import app.data.GamificationApi
import app.data.RankingEntry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The library's rankings of patrons by points, with the session's patron marked in them. */
class RankingRepository(private val apiService: ApiService) : KoinComponent {

    private val api: GamificationApi by inject()

    /** This month's ranking (monthly) or the ranking of all time. */
    suspend fun getRanking(monthly: Boolean): List<RankingEntry> =
        api.getRanking(apiService.getUserId(), if (monthly) "month" else "global")
}
