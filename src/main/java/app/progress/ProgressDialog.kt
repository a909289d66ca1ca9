package app.progress

import android.content.Context

/**
 * The app's blocking progress dialog: a spinner with a title and a message, shown while a request
 * runs (the framework ProgressDialog, with show taking whether the user may cancel it).
 */
@Suppress("DEPRECATION")
class ProgressDialog(context: Context) : android.app.ProgressDialog(context) {

    fun show(cancelable: Boolean) {
        setCancelable(cancelable)
        show()
    }
}
