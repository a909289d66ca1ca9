/*
 * Lets the user switch an accessibility setting and a high-contrast theme. Both settings are
 * passed through a view model and read back from its view states. The view model's StatusMode
 * state sets both switches from the stored values. A high-contrast change is logged to analytics
 * and sent to the view model. The view model's ThemeChanged answer then sets the global night mode
 * and restarts the app from SplashActivity on a cleared task. Listeners are bound in onCreateView,
 * but states arrive only after collection starts in onViewCreated. Because of that, setting a
 * switch from StatusMode also fires its listener, which isAlreadyHighContrast guards against.
 */
package velvitro.reader_kotlin.ui.settings.view

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.options.BaseFragment
import app.databinding2.AccessibilitySettingsBinding
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsAccessibilityViewModel
import velvitro.reader_kotlin.ui.splash.views.SplashActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAccessibilityFragment : BaseFragment() {

    companion object {
        fun newInstance(): SettingsAccessibilityFragment = SettingsAccessibilityFragment()
    }

    /**
     * Lazily resolved the first time a high-contrast event is tracked.
     */
    private val tracker by inject<Analytics> (mode = LazyThreadSafetyMode.SYNCHRONIZED)


    private val viewModel by viewModel<SettingsAccessibilityViewModel>()
    private lateinit var binding: AccessibilitySettingsBinding
    private  var rootView: View? = null
    private fun bindListeners(){
        // The second switch is high contrast and the first is accessibility, matching the
        // StatusMode mapping in updateUi.
        binding.secondSwitch.setOnCheckedChangeListener(::onHighContrastChanged)
        binding.firstSwitch.setOnCheckedChangeListener(::onAccessibilityToggled)
    }
    private fun restartApp(){
        val intent = Intent(requireContext(), SplashActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK removes every existing activity, so the whole app
        // is rebuilt under the new default night mode.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity?.finish()
    }

    private fun onHighContrastChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // This stops a programmatic check from StatusMode, made while night mode is already on,
        // from restarting the app again.
        if(isAlreadyHighContrast(isChecked)){
            return
        }
        if (isChecked) {
            tracker.trackEvent("EVENT_HIGH_CONTRAST_ON")
        } else {
            tracker.trackEvent("EVENT_HIGH_CONTRAST_OFF")
        }
        viewModel.notifyThemeChanged(isChecked)
    }

    private fun onAccessibilityToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // No guard here, so a StatusMode update that flips this switch stores the same value back.
        viewModel.storeAccessibility(isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccessibilitySettingsBinding.inflate(inflater, container, false)
        rootView = binding.root

        binding.firstToggleItem?.let {
            (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbar)
        }
        setScreenTitle(getString(R.string.SETTINGS_ACCESSIBILITY_SECTION_TITLE))

        // This only asks for the status. The resulting StatusMode state is applied once collection
        // starts, after bindListeners has run.
        loadStatus()
        bindListeners()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Using the view lifecycle scope stops collection when the view is destroyed, so updateUi
        // does not touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    fun updateUi(state: SettingsAccessibilityViewModel.ViewState) = when (state) {
        is SettingsAccessibilityViewModel.ViewState.ThemeChanged -> {
            // For example, nightMode true gives MODE_NIGHT_YES and false gives MODE_NIGHT_NO. The
            // value is applied to every activity created afterwards, and the restart then creates
            // them.
            val nextNightMode = if (state.nightMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(nextNightMode)
            restartApp()
        }

        is SettingsAccessibilityViewModel.ViewState.StatusMode -> {
            binding.firstSwitch.isChecked = state.isAccessibleActive
            binding.secondSwitch.isChecked = state.isScreenMode
        }

        else -> {
        }
    }

    private fun loadStatus() {
        viewModel.getStatus()
    }

    // Night mode is already active, so switching it on again changes nothing
    private fun isAlreadyHighContrast(isChecked: Boolean) =
        isChecked && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

}
