package wp

import session.SessionGateway

/** Auto-login is possible when a user and a library are stored from an earlier login. */
class IsPossibleAutoLoginUseCase(private val session: SessionGateway) {
    fun execute(): Boolean = session.hasCredentials()
}
