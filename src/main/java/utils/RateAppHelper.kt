package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import es.velvitro.paulchartres.R

/**
 * Asks the user to rate the app in the store. The request comes every LAUNCHES_BEFORE_ASKING
 * starts of the app; "Rate" (which opens the app's store page) and "No, thanks" end the requests
 * for good, "Later" waits for the next round.
 */
object RateAppHelper {

    const val LAUNCHES_BEFORE_ASKING = 5
    private const val PREFERENCES = "rate_app"
    private const val KEY_LAUNCHES = "launches"
    private const val KEY_DONE = "done"

    /** Counts this start and shows the request when its turn has come. */
    fun showRateDialog(activity: Activity) {
        val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_DONE, false)) return
        val launches = preferences.getInt(KEY_LAUNCHES, 0) + 1
        if (launches < LAUNCHES_BEFORE_ASKING) {
            preferences.edit().putInt(KEY_LAUNCHES, launches).apply()
            return
        }
        preferences.edit().putInt(KEY_LAUNCHES, 0).apply()
        AlertDialog.Builder(activity)
            .setTitle(R.string.RATE_APP_TITLE)
            .setMessage(R.string.RATE_APP_MESSAGE)
            .setPositiveButton(R.string.RATE_APP_RATE) { _, _ ->
                preferences.edit().putBoolean(KEY_DONE, true).apply()
                openStorePage(activity)
            }
            .setNeutralButton(R.string.RATE_APP_LATER, null)
            .setNegativeButton(R.string.RATE_APP_NEVER) { _, _ ->
                preferences.edit().putBoolean(KEY_DONE, true).apply()
            }
            .show()
    }

    private fun openStorePage(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storePage(activity))))
        }
    }

    /** The app's page in the store, on the web. */
    fun storePage(context: Context) = "https://play.google.com/store/apps/details?id=${context.packageName}"
}
