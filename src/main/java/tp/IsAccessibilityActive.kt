package tp

import session.SessionGateway

/** Whether the screen reader mode of the app is on. */
class IsAccessibilityActive(private val session: SessionGateway) {
    fun execute(): Boolean = session.isAccessibilityEnabled()
}
