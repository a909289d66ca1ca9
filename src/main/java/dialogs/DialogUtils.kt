/*
 * Builds and shows plain AlertDialogs. Every public function funnels into the private build, and
 * the resource-id overloads resolve their ids to strings first. build leaves out a null or empty
 * title and adds the second button only when its text is non-null. Each button dismisses the
 * dialog before running its optional action. Every function returns a dialog that is already on
 * screen.
 */
package dialogs

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import es.velvitro.paulchartres.R

/**
 * The app's plain alert dialogs: a title (left out when empty), a message, an accept button and
 * an optional second button. Each button closes the dialog and then runs its action, if any.
 */
object DialogUtils {

    /**
     * Each id must name a real string, since getString throws otherwise. There is a single button,
     * and a null listener makes it only close the dialog.
     */
    fun showDialog(
        context: Context,
        cancelable: Boolean,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int = R.string.REUSABLE_KEY_ACCEPT,
        positiveListener: (() -> Unit)? = null,
    ): AlertDialog = build(
        context, cancelable, context.getString(title), context.getString(message),
        context.getString(positive), null, positiveListener, null
    )

    /**
     * Strings go straight to build: a null negative leaves the second button off, and a null
     * listener makes its button only close the dialog.
     */
    fun showDialog(
        context: Context,
        cancelable: Boolean,
        title: String,
        message: String,
        positive: String,
        negative: String?,
        positiveListener: (() -> Unit)?,
        negativeListener: (() -> Unit)?,
    ): AlertDialog = build(context, cancelable, title, message, positive, negative, positiveListener, negativeListener)

    /**
     * Unlike the other resource overload, a title id of -1 means no title; every other id is
     * resolved, and both actions are required.
     */
    fun showDialogWithNegative(
        context: Context,
        cancelable: Boolean,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positive: Int,
        @StringRes negative: Int,
        positiveListener: () -> Unit,
        negativeListener: () -> Unit,
    ): AlertDialog = build(
        // A title of -1 is none.
        context, cancelable, if (title == -1) null else context.getString(title), context.getString(message),
        context.getString(positive), context.getString(negative), positiveListener, negativeListener
    )

    /**
     * An empty title, as MessageDialogs passes, shows the dialog without a title bar.
     */
    fun showTextDialog(
        context: Context,
        cancelable: Boolean,
        title: String,
        message: String,
        positive: String,
        positiveListener: (() -> Unit)? = null,
    ): AlertDialog = build(context, cancelable, title, message, positive, null, positiveListener, null)

    /**
     * Both buttons always show here, and both actions must be given.
     */
    fun showTextDialogWithNegative(
        context: Context,
        cancelable: Boolean,
        title: String,
        message: String,
        positive: String,
        negative: String,
        positiveListener: () -> Unit,
        negativeListener: () -> Unit,
    ): AlertDialog = build(context, cancelable, title, message, positive, negative, positiveListener, negativeListener)

    /** A message with one button and no title. */
    fun showSimpleDialog(context: Context, cancelable: Boolean, buttonText: String, message: String): AlertDialog =
        build(context, cancelable, null, message, buttonText, null, null, null)

    /**
     * Always cancelable, with the error title and an accept button that only closes the dialog.
     */
    fun showErrorMessageDialog(context: Context, message: String): AlertDialog = build(
        context, true, context.getString(R.string.ALERT_TITLE_ERROR), message,
        context.getString(R.string.REUSABLE_KEY_ACCEPT), null, null, null
    )

    /**
     * No title, since build gets null, and a lone accept button.
     */
    fun showMessage(context: Context, message: String): AlertDialog =
        build(context, true, null, message, context.getString(R.string.REUSABLE_KEY_ACCEPT), null, null, null)

    /**
     * With useRobotoFont the message is set in the system sans-serif face (Roboto) rather than
     * the theme's font. The second button shows only when its text is given.
     */
    fun show(
        context: Context,
        useRobotoFont: Boolean,
        title: String,
        body: String,
        buttonText: String = context.getString(R.string.REUSABLE_KEY_ACCEPT),
        negativeButtonText: String? = null,
        onPositiveClick: () -> Unit = {},
    ): AlertDialog {
        // build has already shown the dialog, so its content view exists and the message view can
        // be found below.
        val dialog = build(context, true, title, body, buttonText, negativeButtonText, onPositiveClick, null)
        if (useRobotoFont) {
            // If no message view is found, the call does nothing and the theme's font stays.
            dialog.findViewById<TextView>(android.R.id.message)?.typeface =
                Typeface.create("sans-serif", Typeface.NORMAL)
        }
        return dialog
    }

    private fun build(
        context: Context,
        cancelable: Boolean,
        title: String?,
        message: String,
        positive: String,
        negative: String?,
        positiveListener: (() -> Unit)?,
        negativeListener: (() -> Unit)?,
    ): AlertDialog {
        // show() at the end creates the dialog and puts it on screen in one call.
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                positiveListener?.invoke()
            }
        // isNullOrEmpty covers both null (a -1 title, simple dialogs) and "".
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        // Only a null text leaves the negative button off.
        if (negative != null) {
            builder.setNegativeButton(negative) { dialog, _ ->
                dialog.dismiss()
                negativeListener?.invoke()
            }
        }
        return builder.show()
    }
}
