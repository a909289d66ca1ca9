package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import es.velvitro.paulchartres.R

/** Plain dialogs of the app. */
object Dialogs {
    /** An error message with an accept button; onDismiss runs however it is closed. */
    fun showError(context: Context, message: Int, onDismiss: () -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.ALERT_TITLE_ERROR)
            .setMessage(message)
            .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, null)
            .setOnDismissListener { onDismiss() }
            .show()
}
