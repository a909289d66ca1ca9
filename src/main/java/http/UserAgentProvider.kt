package http

import android.content.Context
import android.os.Build

/**
 * The User-Agent of the app's requests: app name and version, Android release and device model.
 */
object UserAgentProvider {
    @JvmStatic
    fun getUserAgent(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        } ?: "0"
        return "${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
