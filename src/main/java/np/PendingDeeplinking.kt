package np

import session.SessionGateway

/** Keeps a deep link that arrived before the user was in, for the main screen to open later. */
class PendingDeeplinking(private val session: SessionGateway) {
    fun save(data: String) = session.setPendingDeeplink(data)
}
