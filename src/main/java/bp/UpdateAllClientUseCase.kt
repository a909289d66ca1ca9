package bp

import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import session.SessionGateway

/**
 * Refreshes, from the platform, the libraries of one client (the app is built for one client,
 * which may group several libraries) and keeps them for the login; true when the client has at
 * least one library. A failed request ends the flow with its error.
 */
class UpdateAllClientUseCase(
    private val repository: NotificationSourceApi,
    private val session: SessionGateway,
) {
    fun execute(clientId: String): Flow<Boolean> = repository.getLibraries().map { libraries ->
        val ofClient = libraries.filter { it.clientId == clientId }
        session.saveClientLibraries(ofClient)
        ofClient.isNotEmpty()
    }
}
