/*
 * Shows the user's holds list and turns each HoldsViewModel state into visibility changes,
 * navigation or confirmation dialogs. The binding and root view are built once and reused on later
 * onCreateView calls. Each onCreateView starts collectors for the view state and the shared
 * navigation state, and onDestroyView cancels them. onResume reloads the data and gives the view
 * model the current activity.
 */
package velvitro.reader_kotlin.ui.holds.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.NavRoutes
import app.databinding2.FragmentHoldsBinding
import app.options.BaseFragment
import app.utils.AppUtils
import detail.DetailNavigation
import es.velvitro.paulchartres.R
import kotlinx.coroutines.Job
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import iq.FilterLayoutManager
import search.SearchSource

/**
 * Hold / Reservation screen. Loads async and syncs UI.
 */
class HoldsFragment : BaseFragment() {

    private lateinit var binding: FragmentHoldsBinding
    private val viewModel: HoldsViewModel by viewModel()
    /**
     * Caches the root so inflation, toolbar and list setup run only on the first onCreateView.
     */
    private var view: View? = null

    private val navigationViewModel: NavigationViewModel by activityViewModel()


    /**
     * Kept so onDestroyView can cancel the collector, because a new one is launched on every
     * onCreateView.
     */
    private var stateJob: Job? = null

    private var navigationJob: Job? = null

    /**
     * Loading hides both the list and the empty layout so that only the spinner shows.
     */
    private fun updateUI(state: HoldsViewModel.UiState) {
        when (state) {
            HoldsViewModel.UiState.Loading -> {
                binding.recyclerView.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
            }

            is HoldsViewModel.UiState.Error -> {
                binding.loading.visibility = View.GONE
                // With a non-empty message, only the error is shown and the list and empty-layout
                // visibility stay as they were. A retryable, non-dismissible error keeps the list,
                // and any other error shows the empty layout.
                if (!state.message.isNullOrEmpty()) {
                    showErrorMessage(state.message)
                } else if (state.showRetry && !state.dismissible) {
                    binding.emptyLayout.root.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyLayout.root.visibility = View.VISIBLE
                }
            }

            is HoldsViewModel.UiState.Navigate -> {

                // Builds the detail route for the tapped hold's id, tagged with the user-history
                // search source.
                val action = DetailNavigation.Builder.actionToDetail(
                    state.item.id,
                    SearchSource.USER_HISTORY_SCREEN.value,
                    null,
                    null,
                    false,
                    false,
                )

                findNavController().navigate(action)
                // Returns the view model to its initial state after leaving, so this Navigate
                // state is not acted on again.
                viewModel.initUiState()
            }

            is HoldsViewModel.UiState.CancelHold -> {
                // Asks before cancelling one hold. Confirming passes that hold to
                // notifyCancelHold, and declining resets the state.
                showAlertDialogWithNegative(
                    title = R.string.HOLDS_CANCEL_HOLD,
                    message = R.string.HOLDS_CANCEL_HOLD_ALERT,
                    positive = R.string.STRING_DELETE_BUTTON,
                    positiveListener = { viewModel.notifyCancelHold(hold = state.hold) },
                    negative = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = { viewModel.initUiState() })
            }

            is HoldsViewModel.UiState.CancelHolds -> {
                // Same confirmation flow for the whole list, passed together to notifyCancelHolds.
                showAlertDialogWithNegative(
                    title = -1,
                    message = R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
                    positive = R.string.STRING_DELETE_BUTTON,
                    positiveListener = { viewModel.notifyCancelHolds(holds = state.holds) },
                    negative = R.string.REUSABLE_KEY_CANCEL,
                    negativeListener = { viewModel.initUiState() })
            }

            is HoldsViewModel.UiState.Subscription -> {
                // Unlike Navigate, this branch does not reset the UI state afterwards.
                findNavController().navigate(NavRoutes.actionToSubscription())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (view == null) {
            binding = FragmentHoldsBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
            setupToolbar(getString(R.string.HOLDS), !AppUtils.isWideScreen())
            setupList()
            view = binding.root
        }

        // Runs on every onCreateView, including when the cached view is returned.
        binding.emptyLayout.emptyText.text = getString(R.string.STRING_HOLD_LABEL_EMPTY)

        // Collection pauses while the fragment is below STARTED and resumes when it is started
        // again.
        stateJob =
                lifecycleScope.launchWhenStarted {
                    viewModel.viewState.collect {
                        updateUI(state = it)
                    }
                }

        navigationJob = lifecycleScope.launchWhenStarted {
            // Each emitted navigation state is acknowledged through navigationDone.
            navigationViewModel.state.collect { state ->

                if (state == NavigationViewModel.NavigationState.Back) {
                    navigationViewModel.navigationDone()
                }
                navigationViewModel.navigationDone()
            }
        }

        return view
    }

    /**
     * lifecycleScope belongs to the fragment, not its view, so the collectors are cancelled here
     * explicitly.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stateJob?.cancel()
        navigationJob?.cancel()
    }

    /**
     * Reloads on every resume, so returning to the screen refreshes the holds. The activity is
     * assigned after loadData is called.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadData()
        viewModel.activity = activity as AppCompatActivity
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = FilterLayoutManager(requireContext())
    }

    /**
     * Lets other callers refresh the list the same way onResume does.
     */
    fun reloadData() {
        viewModel.loadData()
    }

    companion object
}
