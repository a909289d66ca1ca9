package extensions

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import utils.DeviceUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = show()

fun View.gone() = hide()

fun Context.isTablet(): Boolean = DeviceUtils.isTablet(this)

fun Context.isPhone(): Boolean = !isTablet()

/**
 * Makes an icon-only view read by screen readers as a button with the given label.
 */
fun View.setUpAccessibilityButton(label: String) {
    contentDescription = label
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
}

/** Opens the system share sheet with the message as plain text. */
fun Context.shareMessage(message: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, message)
    }
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The timestamp (milliseconds) as dd/MM/yyyy. */
fun Long.formatDate(): String = DeviceUtils.formatDate(this)

/**
 * Drops control characters other than line breaks and tabs, and the blanks at both ends, before
 * the text is read as HTML.
 */
fun String.sanitize(): String = filter { !it.isISOControl() || it == '\n' || it == '\t' }.trim()
