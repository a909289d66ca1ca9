package usecase

import app.data.StatisticsApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.FilterRepository

/**
 * Sends the reading statistics queued in the preferences store (a JSON list under
 * PENDING_STATISTICS) and empties the queue once the server has them.
 */
class SendPendingStatisticsUseCase(
    private val preferences: FilterRepository,
    private val api: StatisticsApi
) {
    operator fun invoke(): Flow<Unit> = flow {
        val json = preferences.getString(PENDING_STATISTICS)
        if (json.isNotEmpty()) {
            val pending: List<Map<String, Any>> = Gson().fromJson(json, object : TypeToken<List<Map<String, Any>>>() {}.type)
            if (pending.isNotEmpty()) api.sendStatistics(preferences.getUserId(), pending)
            preferences.removeKey(PENDING_STATISTICS)
        }
        emit(Unit)
    }

    companion object {
        const val PENDING_STATISTICS = "pending_statistics"
    }
}
