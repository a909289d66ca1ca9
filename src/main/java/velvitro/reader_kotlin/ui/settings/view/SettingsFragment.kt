/*
 * Builds the settings screen and sends each row tap either to a child fragment shown inside this
 * screen or to a navigation destination. onCreateView inflates the binding, sets up the toolbar,
 * fills in the version text and registers this fragment as the click listener for the rows.
 * onClick highlights the tapped row when a tablet is not in dual-pane mode, then handleRowClick
 * passes the view id to the matching open method. The highlighted row's id is saved with the
 * instance state and replayed in onViewStateRestored, and the bookshelves row is used when nothing
 * was saved.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.options.BaseFragment
import databinding.SettingsFragmentBinding
import utils.DeviceUtils
import directions.SettingsFragmentDirections
import es.velvitro.paulchartres.R
import config.ServerConfiguration
import utils.NetworkUtils
import velvitro.reader.utils.widgets.ItemRowWithIcon
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class SettingsFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: SettingsViewModel by viewModel()
    private var rootView: View? = null

    private lateinit var binding: SettingsFragmentBinding
    private var selectedRow: ItemRowWithIcon? = null

    private var title: String = ""

    private fun openAccessibility() {

        // On a tablet that is not in dual-pane mode, the screen appears in this fragment's own
        // settingContainer; on any other device the navigation controller moves to a separate
        // destination.
        if (DeviceUtils.isTablet(requireContext())&& !DeviceUtils.isDualPane(requireContext())) {
            showFragment(SettingsAccessibilityFragment.newInstance())
        }else{
            findNavController().navigate(SettingsFragmentDirections.actionToAccessibility())
        }
    }

    private fun openBookshelves() {

        if (DeviceUtils.isTablet(requireContext())&& !DeviceUtils.isDualPane(requireContext())) {
            showFragment(SettingsBookshelvesFragment.createInstance())
        }else{
            findNavController().navigate(SettingsFragmentDirections.actionToBookshelves())
        }

    }

    private fun openHolds() {
        // Holds, language and recommendations check connectivity first; when offline they only
        // show the no-connection error and open nothing.
        if (!NetworkUtils.isConnected()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        }else{
            if (DeviceUtils.isTablet(requireContext())&& !DeviceUtils.isDualPane(requireContext())) {
                showFragment(SettingsHoldsFragment.newInstance())
            }else{
                findNavController().navigate(SettingsFragmentDirections.actionToHolds())
            }
        }

    }

    private fun openLanguage() {
        if (!NetworkUtils.isConnected()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        }else{
            // Language always navigates, even on a single-pane tablet, and onClick does not
            // highlight its row for that reason.
            findNavController().navigate(SettingsFragmentDirections.actionToLanguage())
        }
    }

    private fun openRecommendations() {
        if (!NetworkUtils.isConnected()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        }else {
            if (DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isDualPane(requireContext())) {
                showFragment(SettingsRecommendationsFragment.newInstance())
            } else {
                findNavController().navigate(SettingsFragmentDirections.actionToRecommendations())
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.settingContainer, fragment, fragment.tag)
            .commit()
        // Running pending transactions at once attaches the replacement child fragment before this
        // method returns, rather than at a later point on the main thread.
        childFragmentManager.executePendingTransactions()
    }

    fun bindClickListeners() {
        binding.itemRowBookshelves.setOnClickListener(this)
        binding.itemRowHold.setOnClickListener(this)
        binding.itemRowLanguage.setOnClickListener(this)
        binding.itemRecommendation.setOnClickListener(this)
        binding.itemRowAccessibility.setOnClickListener(this)
    }

    fun setupVersionInfo() {
        binding.infoVersion.text = """
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION).format("5.0.10")}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_TECHNOLOGY)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_ALL_RIGHTS)}
            """.trimIndent()

        // The accessibility row is visible only when a server configuration exists and reports
        // accessibility as enabled; a null configuration hides the row.
        val config: ServerConfiguration? = baseViewModel.getServerConfiguration()
        binding.itemRowAccessibility.visibility = if ((config?.isAccessibilityEnabled() == true)) View.VISIBLE else View.GONE
    }

    private fun handleRowClick(viewId: Int?) {
        // Any id not listed here does nothing, and a null id from onClick does nothing either.
        when (viewId) {
            R.id.item_row_bookshelves -> openBookshelves()
            R.id.item_row_hold -> openHolds()
            R.id.item_row_language -> openLanguage()
            R.id.item_row_accessibility -> openAccessibility()
            R.id.item_recommendation -> openRecommendations()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container.
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        rootView = binding.root
        title = getString(R.string.SETTINGS)

        // The toolbar include only exists in the layout variant for the current device type
        if (DeviceUtils.isTablet(requireContext())) {
            if (binding.includeToolbarTablet != null) {
                (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includeToolbarTablet!!.toolbar)
            }
        } else {
            if (binding.includeToolbar != null) {
                (requireActivity() as AppCompatActivity).setSupportActionBar(binding.includeToolbar!!.toolbar)
            }
        }

        setupToolbar(title, !AppUtils.isWideScreen())

        setupVersionInfo()
        bindClickListeners()

        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time this fragment is shown again on a single-pane tablet, the bookshelves row is
        // selected again, so the embedded panel starts with bookshelves instead of the row chosen
        // last time.
        if (!hidden && DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isDualPane(requireContext())) {
            onClick(rootView!!.findViewById(R.id.item_row_bookshelves))
        }
    }

    override fun onClick(v: View?) {
        val viewId: Int? = v?.id

        // The previous row is cleared before the new one is marked, so at most one row looks
        // selected at a time.
        if (DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isDualPane(requireContext()) && (viewId == null || viewId != R.id.item_row_language)) {
            val view: ItemRowWithIcon = (v as ItemRowWithIcon)
            selectedRow?.setSelectedView(false)
            selectedRow = view
            view.setSelectedView(true)
        }

        handleRowClick(viewId)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        if (selectedRow != null) {
            // The row's view id is stored under "ItemDefault" so that the same row can be selected
            // again after the fragment is recreated.
            outState.putInt("ItemDefault", selectedRow!!.id)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (DeviceUtils.isTablet(requireContext()) && !DeviceUtils.isDualPane(requireContext())) {
            // Bundle.getInt returns 0 for a missing key, so 0 counts as nothing saved; for
            // example, a saved holds row id selects holds again, which still goes through the
            // connectivity check, while 0 falls back to bookshelves.
            if (savedInstanceState != null && savedInstanceState.getInt("ItemDefault") != 0) {
                setupToolbar(title, true)
                onClick(rootView!!.findViewById(savedInstanceState.getInt("ItemDefault")))
            } else {
                onClick(binding.itemRowBookshelves)
            }
        }
        // The super call comes after the row is selected again, so restoring the child views does
        // not happen before that selection.
        super.onViewStateRestored(savedInstanceState)
    }

    companion object
}
