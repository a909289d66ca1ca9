package statistics

import app.data.ApiService
import model.StatisticData
import velvitro.reader.statistics.model.network.StatisticsService

/** The session patron's reading statistics from the platform. */
class StatisticsRepository(private val apiService: ApiService) {

    private val service: StatisticsService by lazy { StatisticsServiceFactory().createStatisticsService() }

    suspend fun getStatistics(): List<StatisticData> = service.getStatistics(apiService.getUserId())
}
