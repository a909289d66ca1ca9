package tp

import session.SessionGateway

/** Turns the screen reader mode of the app on or off. */
class StoreAccessibility(private val session: SessionGateway) {
    fun execute(enabled: Boolean) = session.setAccessibilitySettings(enabled)
}
