package statistics

import app.data.ApiService
import model.StatisticData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import velvitro.reader.statistics.model.network.StatisticsService

/** The session patron's reading statistics from the platform (StatisticsService, as StatisticsServiceFactory makes it). */
class StatisticsRepository(private val apiService: ApiService) : KoinComponent {

    private val service: StatisticsService by inject()

    suspend fun getStatistics(): List<StatisticData> = service.getStatistics(apiService.getUserId())
}
