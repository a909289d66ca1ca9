package velvitro.reader.statistics.model.network

import model.StatisticData
import retrofit2.http.GET
import retrofit2.http.Path

/** The patron's reading statistics that the platform keeps from the reading events the app sends. */
interface StatisticsService {
    /** One entry per format the patron used. */
    @GET("opac/api/v2/patrons/{userId}/statistics/summary")
    suspend fun getStatistics(@Path("userId") userId: String): List<StatisticData>
}
