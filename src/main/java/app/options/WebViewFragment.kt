/*
 * Shows a web app in an OtkWebview inside a SwipeRefreshLayout, with an error container that can
 * cover it with a disconnection or maintenance view. The web view and chrome clients get this
 * fragment as their listener, and the ReaderEvents callbacks switch between the web view, the
 * loading view and those overlays through postToUiThread, so they only take effect when the host
 * implements ActivityCallbacks. binding and webView are lateinit, so onCreateView must run before
 * any other method. recreateWebView swaps in a fresh instance and re-runs configureWebView on it.
 */
package app.options

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding2.FragmentWebViewBinding
import app.utils.AppUtils
import callbacks.ReaderEvents
import es.velvitro.paulchartres.R
import velvitro.reader.otk.view.webview.OtkWebview
import webclient.AppWebChromeClient
import webclient.AppWebViewClient

open class WebViewFragment : BaseFragment(), ReaderEvents, AppWebChromeClient.Listener {
    /**
     * Becomes true only when onLoadError reveals the web view, and false when either overlay is
     * shown.
     */
    var webViewShown: Boolean = false

    protected lateinit var binding: FragmentWebViewBinding
    /**
     * Starts as the view from the binding but is replaced by each recreateWebView call.
     */
    private lateinit var webView: OtkWebview


    /**
     * Cached so the binding is inflated once even when onCreateView runs again.
     */
    private var rootView: View? = null
    private var disconnectionView: View? = null
    private var maintenanceView: View? = null
    /**
     * Only disableRefresh changes this, and nothing sets it back to true.
     */
    private var refreshEnabled = true

    /**
     * Wraps the script in a function that is called immediately; runScript fills the %s.
     */
    private var scriptTemplate = "javascript:(function(){ %s  })()"

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.app_color))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
        // Returning true tells SwipeRefreshLayout the child can still scroll up, so a pull does
        // not refresh. For example, a blob URL returns true and blocks refresh, while a plain
        // https page URL returns false and allows it.
        binding.swipeRefresh.setOnChildScrollUpCallback { parent: SwipeRefreshLayout, child: View? ->
            if (!refreshEnabled) {
                // When refresh is disabled, the layout is also switched off and any running
                // spinner is stopped.
                parent.isEnabled = false
                parent.isRefreshing = false
                return@setOnChildScrollUpCallback false
            } else {
                // A null URL is treated as empty, which makes the check below return false.
                var url = webView.url
                if (url == null) url = ""
                return@setOnChildScrollUpCallback (url.length > 0 && (url.contains("TIPO_STREAMING") ||
                        url.contains("nubereader") ||
                        url.contains("/#/") ||
                        url.startsWith("blob") ||
                        url.contains("pdfviewer")))
            }
        }
        // Sets the spinner before loadUrl so that loadUrl takes its reloadContent path instead of
        // loading originalUrl.
        binding.swipeRefresh.setOnRefreshListener {
            val originalUrl = webView.originalUrl ?: ""
            webView.prepareReload()
            binding.swipeRefresh.isRefreshing = true
            loadUrl(originalUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        // Runs on creation and after every recreate, because a new instance starts with default
        // settings and no clients.
        webView.setInitialScale(1)
        // The client receives the loading view and the maintenance URL array from resources.
        webView.webViewClient = AppWebViewClient(
            this,
            binding.loadingView,
            resources.getStringArray(R.array.url_maintenance_otk),
        )
        webView.webChromeClient = AppWebChromeClient(binding.progressBar, this)
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = AppUtils.getUserAgent()
        webView.settings.setSaveFormData(false)
        // File access is allowed, while universal access from file URLs is switched off.
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.setGeolocationEnabled(true)
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Requires API 26; the bound priority is waived when the view is not visible.
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Allows the swipe gesture only while the page is scrolled to the very top.
        webView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = webView.scrollY
            binding.swipeRefresh.isEnabled = scrollY == 0
        }
    }

    /**
     * Does nothing unless the fragment is added. The old view is removed and destroyed, so its
     * page and history are lost, and the new one is sized to the screen.
     */
    private fun recreateWebView() {
        if (isAdded) {
            val layoutParams = ViewGroup.LayoutParams(
                AppUtils.getScreenWidth(requireContext()),
                AppUtils.getScreenHeight(requireContext()),
            )
            binding.webViewContainer.removeView(webView)
            webView.destroy()
            webView = OtkWebview(requireActivity())
            configureWebView()
            binding.webViewContainer.addView(webView, layoutParams)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView == null) {
            binding = FragmentWebViewBinding.inflate(inflater, container, false).also {
                it.setFragment(this)
            }
            rootView = binding.root
        }

        // Overlays are inflated again on each call with no parent, so the error container always
        // gets fresh views.
        disconnectionView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_disconnection, null, false)
        maintenanceView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_maintenance, null, false)
        // Keeps a recreated web view instead of going back to the binding's original one.
        if (!::webView.isInitialized) webView = binding.webview

        setupSwipeRefresh()
        configureWebView()

        return rootView
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * A null intent is ignored; the activity starts it, so the result is delivered to the
     * activity.
     */
    override fun launchIntent(intent: Intent?) {
        intent?.let {
            (requireActivity() as AppCompatActivity).startActivityForResult(it, 18)
        }
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }


    /**
     * true first replaces the web view; both cases then show the disconnection overlay, stop the
     * spinner and mark the web view as not shown.
     */
    override fun setFullscreen(fullscreeen: Boolean) {
        postToUiThread {
            if (fullscreeen) {
                recreateWebView()
            }
            binding.errorContainer.removeAllViews()
            binding.errorContainer.addView(disconnectionView)
            binding.errorContainer.visibility = View.VISIBLE
            binding.errorContainer.bringToFront()
            binding.swipeRefresh.isRefreshing = false
            webViewShown = false
        }
    }

    /**
     * Replaces the web view and covers it with the maintenance overlay.
     */
    override fun onPageLoaded() {
        postToUiThread {
            recreateWebView()
            binding.errorContainer.removeAllViews()
            binding.errorContainer.addView(maintenanceView)
            binding.errorContainer.visibility = View.VISIBLE
            binding.errorContainer.bringToFront()
            binding.swipeRefresh.isRefreshing = false
            webViewShown = false
        }
    }

    /**
     * Hides the overlay and the web view; the progress bar ends hidden in both branches, so only
     * the loading view's state differs.
     */
    override fun onReady() {
        postToUiThread {
            binding.errorContainer.visibility = View.GONE
            if (!binding.swipeRefresh.isRefreshing) {
                binding.loadingView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
            webView.visibility = View.GONE
        }
    }

    /**
     * Turns off pull-to-refresh for this web view.
     */
    open fun disableRefresh() {
        refreshEnabled = false
    }

    /**
     * Clears overlays and the loading view, then brings the web view to the front and marks it as
     * shown.
     */
    override fun onLoadError() {
        postToUiThread {
            binding.errorContainer.removeAllViews()
            binding.loadingView.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            webViewShown = true
            webView.visibility = View.VISIBLE
            webView.bringToFront()
        }
    }

    open fun canNavigateBack(): Boolean {
        return webView.canNavigateBack()
    }

    /**
     * Posted to the web view's queue, and the script result is discarded; a null script is
     * formatted into the template as the text null.
     */
    protected open fun runScript(javascript: String?) {
        webView.post {
            val script = String.format(scriptTemplate, javascript)
            webView.evaluateJavascript(script) { value: String? -> }
        }
    }


    /**
     * Method to be invoked in order to load a WebApp [url] in the WebView
     */
    open fun loadUrl(url: String) {
        // The first load goes straight through. Later calls reveal the web view via onLoadError,
        // which is queued through postToUiThread, and then either reload the current content
        // during a pull refresh, ignoring url, or load url.
        webView.post {
            if (webView.url == null) {
                webView.loadUrl(url)
            } else {
                if (binding.swipeRefresh.isRefreshing) {
                    onLoadError()
                    webView.reloadContent()
                } else {
                    onLoadError()
                    webView.loadUrl(url)
                }
            }
        }
    }
}
