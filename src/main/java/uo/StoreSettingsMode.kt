package uo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/** Keeps whether high contrast (the night theme) is on, and answers the kept value. */
class StoreSettingsMode(private val session: SessionGateway) {
    fun execute(nightMode: Boolean): Flow<Boolean> = flow {
        session.setDarkMode(nightMode)
        emit(nightMode)
    }
}
