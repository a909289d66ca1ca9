package app.gamification

import app.data.ApiService
import app.data.GamificationApi
import app.data.RankingEntry
import network.RetrofitProvider

/** The library's rankings of patrons by points, with the session's patron marked in them. */
class RankingRepository(private val apiService: ApiService) {

    private val api: GamificationApi by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(GamificationApi::class.java)
    }

    /** This month's ranking (monthly) or the ranking of all time. */
    suspend fun getRanking(monthly: Boolean): List<RankingEntry> =
        api.getRanking(apiService.getUserId(), if (monthly) "month" else "global")
}
