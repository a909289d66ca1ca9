/*
 * Sends only the locale key for the session's user, then emits Unit; a failed update ends the flow
 * with that error instead.
 */
package uo

import app.data.PatronSettingsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/** Sends the patron's language to the platform. */
class OptionsDialog(private val api: PatronSettingsApi, private val session: SessionGateway) {
    fun execute(locale: String): Flow<Unit> = flow {
        api.updateSettings(session.getUserId(), mapOf("locale" to locale))
        emit(Unit)
    }
}
