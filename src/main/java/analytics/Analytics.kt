package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's usage events to Firebase Analytics. Every event carries the device it came
 * from: its name, whether it is a tablet, and what the root check reported (logged as text,
 * whatever type the check returns).
 *
 * The screens call it under several names (trackEvent, logEvent, sendAnalytics, track,
 * registerEvent); all of them log the same way.
 */
class Analytics(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val deviceName: String,
    private val isTablet: Boolean,
    private val deviceRootedType: Any,
) {

    fun trackEvent(event: String) {
        val params = Bundle().apply {
            putString(PARAM_DEVICE_NAME, deviceName)
            putString(PARAM_DEVICE_TYPE, if (isTablet) "tablet" else "phone")
            putString(PARAM_DEVICE_ROOTED, deviceRootedType.toString())
        }
        firebaseAnalytics.logEvent(event, params)
    }

    fun logEvent(event: String) = trackEvent(event)

    fun sendAnalytics(event: String) = trackEvent(event)

    fun track(event: String) = trackEvent(event)

    fun registerEvent(event: String) = trackEvent(event)

    companion object {
        const val PARAM_DEVICE_NAME = "device_name"
        const val PARAM_DEVICE_TYPE = "device_type"
        const val PARAM_DEVICE_ROOTED = "device_rooted"
    }
}
