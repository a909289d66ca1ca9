package readingstats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.StatisticData
import statistics.StatisticsRepository

/** The statistics of one format, or of every format used (format null), the most used first. */
class ReadingStatsUseCase(private val repository: StatisticsRepository) {
    operator fun invoke(format: String?): Flow<List<StatisticData>> = flow {
        emit(
            repository.getStatistics()
                .filter { format == null || it.format == format }
                .filter { it.seconds > 0 || it.titles > 0 }
                .sortedByDescending { it.seconds }
        )
    }
}
