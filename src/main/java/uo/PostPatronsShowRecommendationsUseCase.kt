package uo

import app.data.PatronSettingsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/** Turns the patron's recommendations on or off on the platform; answers the kept value. */
class PostPatronsShowRecommendationsUseCase(
    private val api: PatronSettingsApi,
    private val session: SessionGateway
) {
    operator fun invoke(show: Boolean): Flow<Boolean> = flow {
        val settings = api.updateSettings(session.getUserId(), mapOf("showRecommendations" to show))
        emit(settings["showRecommendations"] as? Boolean ?: show)
    }
}
