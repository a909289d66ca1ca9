package utils

import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import es.velvitro.paulchartres.R
import org.koin.java.KoinJavaComponent
import java.security.MessageDigest

/**
 * Network state and request helpers. One instance per process (getInstance) answers
 * isConnected for the view models that are handed it; the companion answers the same for
 * callers that hold no context, with the application context from Koin.
 */
class NetworkUtils private constructor(private val context: Context) {

    fun isConnected(): Boolean = isNetworkAvailable(context)

    companion object {
        @Volatile
        private var instance: NetworkUtils? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkUtils =
            instance ?: synchronized(this) {
                instance ?: NetworkUtils(context.applicationContext).also { instance = it }
            }

        fun isConnected(): Boolean = isNetworkAvailable(KoinJavaComponent.get(Context::class.java))

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            return cm?.activeNetworkInfo?.isConnected == true
        }

        /** True when a screen reader that explores by touch (TalkBack) is on. */
        @JvmStatic
        fun isTalkBackEnabled(context: Context): Boolean {
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            return am != null && am.isEnabled && am.isTouchExplorationEnabled
        }

        /** The kinds of user that a library's login may ask for, as the spinner shows them. */
        @JvmStatic
        fun getUserTypeEntries(context: Context): List<String> =
            context.resources.getStringArray(R.array.user_type_entries).toList()

        /** What the account deletion sends about this installation: its device id and app. */
        @JvmStatic
        fun getDeleteAccountParams(context: Context): Map<String, String> = mapOf(
            "deviceId" to Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
            "application" to context.packageName,
        )

        /**
         * The digest of the UTF-8 bytes of [text] with [algorithm] (for example "MD5"), as lower
         * case hexadecimal, two digits a byte.
         */
        @JvmStatic
        fun hashString(text: String, algorithm: String): String =
            MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
