package usecase

import config.Configuration
import gg.Patron
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/**
 * What the main screen checks at start: the library's configuration and the logged-in patron, as
 * the session keeps them. Nothing is answered while either is missing.
 */
class GetRecordUseCase(private val session: SessionGateway) {
    operator fun invoke(): Flow<Pair<Configuration, Patron>> = flow {
        val configuration = session.getConfiguration()
        val patron = session.getPatron()
        if (configuration != null && patron != null) emit(configuration to patron)
    }
}
