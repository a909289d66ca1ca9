package suggestions

import session.SessionGateway

/** The library the user is signed in to, which the suggestions are made to. */
class LibraryIdentifierRepository(private val session: SessionGateway) {
    fun getLibraryId(): String = session.getLibraryId()
}
