/*
 * Shows the help page in a web view, taking its URL from HelpViewModel. The observer is registered
 * in onCreateView, so a URL requested in onViewCreated or on unhide reaches loadUrl. Each time the
 * fragment is shown and the web view has no back history, the URL is requested again. On a load
 * error, a page script runs before the base error handling.
 */
package velvitro.reader_kotlin.ui.help.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import es.velvitro.paulchartres.R
import app.utils.AppUtils
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.options.WebViewFragment

class HelpFragment : WebViewFragment() {

    private val viewModel: HelpViewModel by viewModel()

    private fun observeUrl() {
        viewModel.helpUrl.observe(viewLifecycleOwner) {
            // Null or empty URLs, such as from a missing configuration, load nothing.
            if (!it.isNullOrEmpty()) {
                loadUrl(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        observeUrl()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skipped when the web view has back history, so reshowing the fragment keeps the page the
        // user reached.
        if (!hidden && !canNavigateBack()) {
            viewModel.getUrlHelp()
        }
    }

    override fun onLoadError() {
        runScript(
            "$('button').click()"
        )
        super.onLoadError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarBinding.root.visibility = View.VISIBLE
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarBinding.toolbar)
        setupToolbar(getString(R.string.HELP), !AppUtils.isTablet())
        // Treats the first display as being unhidden, which triggers the first URL request.
        onHiddenChanged(false)
    }

    companion object AppBoard
}
