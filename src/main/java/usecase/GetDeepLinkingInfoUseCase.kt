package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway

/**
 * The deep link that started the app before the user was in (kept by the splash), handed over
 * once: it is cleared as it is read.
 */
class GetDeepLinkingInfoUseCase(private val session: SessionGateway) {
    operator fun invoke(): Flow<String> = flow {
        val link = session.getPendingDeeplink()
        if (link.isNotEmpty()) {
            session.setPendingDeeplink("")
            emit(link)
        }
    }
}
