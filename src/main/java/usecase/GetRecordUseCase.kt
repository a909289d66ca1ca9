package usecase

import config.Configuration
import gg.Patron
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/**
 * The data the main screen needs before anything else: the library's configuration and the
 * signed-in patron, from the session. Nothing is emitted while either is missing.
 */
class GetRecordUseCase(private val session: SessionGateway) {
    operator fun invoke(): Flow<Pair<Configuration, Patron>> = flow {
        val configuration = session.getConfiguration() ?: return@flow
        val patron = session.getPatron() ?: return@flow
        emit(configuration to patron)
    }
}
