package startup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import velvitro.reader.main.view.intents.DeactivateUserIntent

/**
 * What the login screen must do when it opens: tell the reader why the last session ended, when
 * the intent that opened it says so.
 */
class StartupTask private constructor(private val activity: Activity, private val message: String) {

    fun run() {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): StartupTask? =
            activity.intent?.getStringExtra(DeactivateUserIntent.EXTRA_MESSAGE)
                ?.takeIf { it.isNotEmpty() }
                ?.let { StartupTask(activity, it) }
    }
}
