/*
 * Reads the patron's settings once and emits showRecommendations, or false when the key is missing
 * or not a Boolean.
 */
package uo

import app.data.PatronSettingsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether the platform shows the patron recommendations. */
class GetPatronsShowRecommendationUseCase(private val api: PatronSettingsApi) {
    operator fun invoke(userId: String): Flow<Boolean> = flow {
        emit(api.getSettings(userId)["showRecommendations"] as? Boolean ?: false)
    }
}
