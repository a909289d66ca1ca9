package tp

import session.SessionGateway

/** Whether the user turned on the app's accessibility mode (buttons shown instead of gestures). */
class AccessibilityStatus(private val session: SessionGateway) {
    fun isActive(): Boolean = session.isAccessibilityEnabled()
}
