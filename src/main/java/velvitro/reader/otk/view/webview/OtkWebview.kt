package velvitro.reader.otk.view.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the web app screens. Back navigation only goes through pages of the history;
 * a reload asked for after prepareReload() loads the original address again instead of the page
 * that a redirect left in place.
 */
class OtkWebview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var reloadFromOriginal = false

    fun prepareReload() {
        reloadFromOriginal = true
    }

    fun canNavigateBack(): Boolean {
        if (!canGoBack()) return false
        goBack()
        return true
    }

    fun reloadContent() {
        val original = originalUrl
        if (reloadFromOriginal && original != null) {
            reloadFromOriginal = false
            loadUrl(original)
        } else {
            reload()
        }
    }
}
