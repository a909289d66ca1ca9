/*
 * Settings screen for automatic downloads, offering an always/never choice and a Wi-Fi-only
 * switch. onCreateView inflates the binding, wires the rows and the switch to the view model, and
 * observes its status and Wi-Fi values. User taps set both checks at once and forward the choice;
 * observed values set the controls back. The binding must exist before any listener or observer
 * touches it.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import app.options.SecondaryPaneFragment
import app.databinding2.FragmentSettingsBookshelvesBinding
import utils.DeviceUtils
import mn.SettingsDownloadType
import es.velvitro.paulchartres.R
import events.Event
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class SettingsBookshelvesFragment : SecondaryPaneFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView before the superclass call; createMainView's !! throws if it is
     * read while still null.
     */
    private var rootView2: View? = null

    private lateinit var binding: FragmentSettingsBookshelvesBinding

    companion object {
        fun createInstance() = SettingsBookshelvesFragment()
    }

    private val viewModel: SettingsBookshelvesViewModel by viewModel()
    private val analyticsTracker by inject<Analytics>()

    override fun createMainView(): View = rootView2!!

    private fun updateContentDescriptions() {
        // Title and label are joined with a newline so a screen reader announces both for one
        // check.
        binding.checkAlwaysDownload.contentDescription = "${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_TITLE)}\n${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_ALWAYS_LABEL)}"
        binding.checkNeverDownload.contentDescription = "${getString(R.string.STRING_SETTINGS_AUTOMATIC_DOWNLOAD_NEVER_TITLE)}\n${getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_NEVER)}"
    }

    private fun setupListeners() {
        binding.switchOnlyWifi.setOnCheckedChangeListener { _, isChecked ->
            viewModel.notifyWifiSwitchChanged(isChecked)
        }
        // Each check and its enclosing container route to onClick, so tapping anywhere in a row
        // selects that option.
        listOf(binding.checkNeverDownload, binding.containerNeverDownload, binding.checkAlwaysDownload, binding.containerAlwaysDownload).forEach {
            it.setOnClickListener(this)
        }
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so updates stop when the view is destroyed and do not
        // reach a stale binding.
        viewModel.getStatus().observe(viewLifecycleOwner) { type ->
            updateRadioButtons(type)
        }
        viewModel.getOnlyWifi().observe(viewLifecycleOwner) { event ->
            handleWifiOnlyChange(event)
        }
    }

    private fun updateRadioButtons(type: SettingsDownloadType?) {
        // Only ALWAYS and NEVER set a check; null or any other value leaves both checks as they
        // are.
        when (type) {
            SettingsDownloadType.ALWAYS -> binding.checkAlwaysDownload.isChecked = true
            SettingsDownloadType.NEVER -> binding.checkNeverDownload.isChecked = true
            else -> Unit
        }
    }

    private fun handleWifiOnlyChange(event: Event<Boolean>) {
        // Nothing runs unless getContentIfNotHandled yields a value; analytics, the switch and its
        // description then update together.
        event.getContentIfNotHandled()?.let { wifiOnly ->
            analyticsTracker.trackEvent(if (wifiOnly) "EVENT_DOWNLOAD_WITH_WIFI" else "EVENT_DOWNLOAD_WITHOUT_WIFI")
            // Setting isChecked fires the listener from setupListeners when the state changes,
            // passing the value back to notifyWifiSwitchChanged.
            binding.switchOnlyWifi.isChecked = wifiOnly
            binding.switchOnlyWifi.contentDescription = if (wifiOnly) getString(R.string.ACCESSIBILITY_SETTING_SELECTED) else getString(R.string.ACCESSIBILITY_SETTING_NOT_SELECTED)
        }
    }

    // Moves the screen reader's focus to the header once the view is laid out
    private fun scheduleAccessibilityFocus() {
        if (AppUtils.isTouchExplorationEnabled(requireContext())) {
            // Runs only with touch exploration on; requestFocus plus the accessibility action
            // moves both input and screen-reader focus to the header.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.headerTitle.requestFocus()
                binding.headerTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }, 100)
        }
    }

    private fun setupToolbar() {
        val title = getString(R.string.SETTINGS_AUTOMATIC_DOWNLOADS_TITLE)
        // Small screen gives true; large screen gives true in landscape, false in portrait.
        val shouldShowMenuIcon = if (DeviceUtils.isLargeScreen(requireContext())) DeviceUtils.isLandscape(requireContext()) else true
        initToolbar(title, shouldShowMenuIcon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBookshelvesBinding.inflate(inflater, container, false)
        rootView2 = binding.root
        val activity = (requireActivity() as AppCompatActivity)
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        setupListeners()
        observeViewModel()
        updateContentDescriptions()
        // The superclass builds the returned view; rootView2 is already set for createMainView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Repeated on each resume so the menu-icon rule is checked again for the current
        // orientation.
        setupToolbar()
        viewModel.notifyOnResume()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Each branch sets both checks explicitly so exactly one stays checked, logs its
            // event, then tells the view model.
            R.id.check_always_download, R.id.container_always_download -> {
                analyticsTracker.trackEvent("EVENT_DOWNLOAD_ALWAYS")
                binding.checkAlwaysDownload.isChecked = true
                binding.checkNeverDownload.isChecked = false
                viewModel.setAlwaysDownload()
            }
            R.id.check_never_download, R.id.container_never_download -> {
                analyticsTracker.trackEvent("EVENT_DOWNLOAD_NEVER")
                binding.checkAlwaysDownload.isChecked = false
                binding.checkNeverDownload.isChecked = true
                viewModel.notifyNeverDownload()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        scheduleAccessibilityFocus()
        analyticsTracker.trackEvent("EVENT_DOWNLOADS_SECTION")
    }
}
