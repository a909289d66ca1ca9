package dialogs

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppUtils
import es.velvitro.paulchartres.R

/**
 * Asks to open an outside page (a book club page): the dialog names it, shows the message or the
 * address, and opens it in a custom tab. closeActivity finishes the activity once it is opened.
 */
class DialogBuilder(
    private val activity: AppCompatActivity,
    private val title: String,
    private val url: String,
    private val message: String?,
    private val closeActivity: Boolean,
) {
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message ?: url)
        .setPositiveButton(R.string.BOOK_CLUB_OPEN) { dialog, _ ->
            dialog.dismiss()
            AppUtils.getCustomTabsBuilder(activity).build().launchUrl(activity, Uri.parse(url))
            if (closeActivity) activity.finish()
        }
        .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
        .show()
}
