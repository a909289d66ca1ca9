package dialogs

import android.content.Context

/** An error message dialog of a screen, built with the screen's activity. */
class ErrorDialog(private val context: Context)
