/*
 * Shows a switch for the patron's auto-checkout holds setting, which is read from and written to
 * the platform through SettingsHoldsViewModel. The switch gets its value, enabled state and change
 * listener only after the read succeeds. A failed read leaves it without a listener and shows a
 * generic error. Each change is saved in its own coroutine on the view lifecycle, and a failed
 * save flips the switch back without starting another save.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.databinding2.ToggleItemView
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel

/**
 * The holds settings: whether the platform borrows the patron's holds as soon as they are
 * available. The setting is the platform's; the switch works once it is loaded.
 */
class SettingsHoldsFragment : BaseFragment() {

    private val viewModel: SettingsHoldsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_holds, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(ToggleItemView.bind(view.requireViewById(R.id.toolbar_layout)).toolbar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.SETTINGS_HOLDS_TITLE))
        val autoCheckout = view.requireViewById<SwitchCompat>(R.id.switch_auto_checkout)
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching also catches CancellationException. It is rethrown below, so leaving the
            // view cancels the coroutine instead of showing an error.
            runCatching { viewModel.isAutoCheckout() }
                .onSuccess { checked ->
                    autoCheckout.isChecked = checked
                    autoCheckout.isEnabled = true
                    // Attached after isChecked is set, so setting the loaded value does not
                    // trigger a save.
                    autoCheckout.setOnCheckedChangeListener { button, checked -> store(button, checked) }
                }
                .onFailure { if (it is CancellationException) throw it else showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR) }
        }
    }

    /** A refused change puts the switch back. */
    private fun store(button: CompoundButton, checked: Boolean) {
        // Launched on the view lifecycle, so destroying the view cancels a save that is still in
        // progress.
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { viewModel.storeAutoCheckout(checked) }
                .onFailure {
                    // Leaving the screen cancels the save: there is no screen left to put back.
                    if (it is CancellationException) throw it
                    // The listener is detached while reverting, so putting isChecked back does not
                    // save the old value. For example, a switch turned on whose save fails goes
                    // silently back to off, and then the listener is restored.
                    button.setOnCheckedChangeListener(null)
                    button.isChecked = !checked
                    button.setOnCheckedChangeListener { b, c -> store(b, c) }
                    showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
        }
    }

    companion object {
        /**
         * A plain factory; the fragment takes no arguments.
         */
        fun newInstance() = SettingsHoldsFragment()
    }
}
