/*
 * Shows the recommendations setting as a switch that the user can turn on or off. onCreateView
 * inflates the binding, wires the view-model observers and the switch listener, and collects the
 * view state to show or hide the content. onViewCreated asks the view model for the current
 * setting, which comes back through recommendationsChecked, sets the switch, and only then lets
 * user toggles through. User toggles are tracked and passed to the view model, whose
 * showRecommendations result updates the accessibility text and refreshes the main listener.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.options.BaseFragment
import databinding.SettingsRecommendationsBinding
import es.velvitro.paulchartres.R
import velvitro.reader.main.view.MainListener
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics
import utils.isLandscape
import utils.isTablet

class SettingsRecommendationsFragment : BaseFragment() {

    private lateinit var rootView: View
    private var mainListener: MainListener? = null
    private val viewModel by viewModel<SettingsRecommendationsViewModel>()
    private lateinit var binding: SettingsRecommendationsBinding
    // Blocks tracking and saving while the switch is still being set from the view model
    private var ignoreToggle = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsRecommendationsBinding.inflate(inflater, container, false)
        rootView = binding.root
        observeViewModel()
        bindListeners()

        // Collection is suspended while the view is below the started state, so updateUI runs only
        // on a started view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { viewState -> updateUI(viewState) }
        }

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val title: String =
            getString(R.string.RECOMMENDATIONS)

        // The second argument is true on phones and on landscape tablets, and false only for a
        // tablet in portrait.
        setupToolbar(
            title,
            !isTablet(requireContext()) || isLandscape(requireContext())
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the guard before requesting the stored value, so a recreated view does not treat
        // the incoming value as a user toggle.
        ignoreToggle = true
        viewModel.requestShowRecommendations()
        val tracker: Analytics by inject()
        tracker.track("EVENT_RECOMMENDATIONS_SECTION")
    }


    /**
     * The spoken description is the switch title followed by the active or inactive label, so
     * screen readers announce the current state.
     */
    private fun updateContentDescription(isChecked: Boolean) {
        if (isChecked) {
            binding.recommendationsLayout.contentDescription=
                getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " +
                getString(R.string.ACCESSIBILITY_ACTIVE)
        } else {
            binding.recommendationsLayout.contentDescription=
                getString(R.string.RECOMMENDATIONS_CHECKBOX_TITLE) + " " +
                getString(R.string.ACCESSIBILITY_INACTIVE)
        }
    }

    private fun observeViewModel() {
        viewModel.recommendationsChecked.observe(viewLifecycleOwner) { toggle ->
            postToUiThread {
                binding.recommendationsSwitch.apply {
                    // Setting isChecked fires the change listener, which still sees ignoreToggle
                    // as true here. Clearing the guard afterwards lets only later changes through.
                    isChecked = toggle
                    updateContentDescription(toggle)
                }
                ignoreToggle = false
            }
        }

        viewModel.showRecommendations.observe(viewLifecycleOwner) { toggle ->
            updateContentDescription(toggle)
            // Skipped when no main listener is set.
            mainListener?.refresh()
        }
    }

    private fun bindListeners() {
        // Each user change is tracked as an on or off event and forwarded to the view model, whose
        // reply arrives through showRecommendations.
        binding.recommendationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!ignoreToggle) {
                val tracker: Analytics by inject()
                tracker.track(if (isChecked) "EVENT_RECOMMENDATIONS_ON" else "EVENT_RECOMMENDATIONS_OFF")
                viewModel.notifyShowRecommendations(isChecked)
            }
        }


    }

    /**
     * Only Content shows the settings content, while Idle and Loading both hide it.
     */
    private fun updateUI(viewState: SettingsRecommendationsViewModel.ViewState) {
        when (viewState) {
            is SettingsRecommendationsViewModel.ViewState.Content -> {
                binding.contentLayout.visibility = View.VISIBLE
            }

            is SettingsRecommendationsViewModel.ViewState.Idle -> {
                binding.contentLayout.visibility = View.GONE
            }

            SettingsRecommendationsViewModel.ViewState.Loading -> {
                binding.contentLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance() = SettingsRecommendationsFragment()
    }
}
