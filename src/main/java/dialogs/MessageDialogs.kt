package dialogs

import android.content.Context
import es.velvitro.paulchartres.R

/** A message with an accept button that runs the given action. */
object MessageDialogs {
    @JvmStatic
    fun show(context: Context, message: String, onAccept: () -> Unit) {
        DialogUtils.showTextDialog(context, true, "", message, context.getString(R.string.REUSABLE_KEY_ACCEPT), onAccept)
    }
}
