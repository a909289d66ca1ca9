package webclient

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import callbacks.ReaderEvents

/**
 * Tells the screen hosting a web app what to show: loading while a page loads, the page once it
 * has loaded, the disconnection layout when the main page cannot be reached, and the maintenance
 * layout when the app is sent to one of the maintenance addresses. Links that are not web pages
 * (mail, phone, market, ...) open in the app that handles them.
 */
class AppWebViewClient(
    private val events: ReaderEvents,
    private val loadingView: View,
    private val maintenanceUrls: Array<String>,
) : WebViewClient() {

    private var failed = false

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        failed = false
        if (maintenanceUrls.any { it.isNotEmpty() && url.startsWith(it) }) {
            view.stopLoading()
            events.onPageLoaded()
        } else {
            events.onReady()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        loadingView.visibility = View.GONE
        if (!failed) events.onLoadError()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            failed = true
            events.setFullscreen(false)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https" || uri.scheme == "file" || uri.scheme == "blob") return false
        return try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
            true
        } catch (e: android.content.ActivityNotFoundException) {
            true
        }
    }
}
