package app.onboarding

import session.SessionGateway

/** The logged-in patron, as the onboarding greets them. */
class LoginRepository(private val session: SessionGateway) {
    fun userName(): String = session.getUserName()
}
