package suggestions

import session.SessionGateway

/** Who the suggestions are made for: the signed-in user of the current library. */
class LibraryIdentifierRepository(private val session: SessionGateway) {
    fun getUserId(): String = session.getUserId()
}
