package app.onboarding

import session.SessionGateway

/** Keeps, in the session, that the patron has been through the onboarding. */
class OnboardingPreferences(private val session: SessionGateway) {
    fun markDone() = session.setOnboardingDone(true)
}
