package features

import session.SessionGateway

/** The reader features the signed-in user turned on: accessibility mode shows page buttons. */
class FeatureFlags(private val session: SessionGateway) {
    fun isAccessibilityEnabled(): Boolean = session.isAccessibilityEnabled()
}
