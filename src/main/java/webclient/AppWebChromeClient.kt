package webclient

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Shows the page's loading progress in the bar while it runs, and hands a page's file chooser
 * request to the listener as an intent to launch.
 */
class AppWebChromeClient(
    private val progressBar: ProgressBar,
    private val listener: Listener,
) : WebChromeClient() {

    interface Listener {
        fun launchIntent(intent: Intent?)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar.progress = newProgress
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        listener.launchIntent(fileChooserParams.createIntent())
        // The chosen file is not returned to the page: the pending request is ended empty.
        filePathCallback.onReceiveValue(null)
        return true
    }
}
