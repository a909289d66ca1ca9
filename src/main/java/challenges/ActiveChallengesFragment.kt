/*
 * Shows the user's active challenges and reacts to the view model behind them. onCreateView
 * inflates the data binding and hands it the view model. onViewCreated then sets the blank-state
 * text and starts collecting stateUi to switch between the loading group and the blank item. It
 * also asks for the list and observes four event streams, which open the remove confirmation, the
 * delete error or the max-challenges error, or run an action set by the host. Removing a challenge
 * goes from the confirm dialog's Delete button back to viewModel.removeChallenge.
 */
package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.options.BaseFragment
import app.databinding2.FragmentActiveChallengesBinding
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel.StateUI
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveChallengesFragment : BaseFragment(false) {

    private lateinit var binding: FragmentActiveChallengesBinding
    /**
     * Set from outside through setPendingAction and run each time the add-challenge event arrives;
     * while it is null, that event does nothing.
     */
    private var pendingAction: (() -> Unit)? = null

    private val viewModel: ActiveChallengesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentActiveChallengesBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout that read LiveData update the views on their
        // own.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the binding from the data it observes before the view goes away; the lateinit
        // field keeps the old binding, so it must not be used until the next onCreateView replaces
        // it.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set only once, so the blank item shows this no-active-challenge text in every state that
        // reveals it, the two error states included.
        binding.itemBlank.textState.text = getString(R.string.CHALLENGES_NO_ACTIVE_CHALLENGE)

        setupRecyclerView()

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle, so
        // updateUi is not called on a view that is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateUi.collect { newState -> updateUi(newState) }
        }
        viewModel.loadActiveChallenges()
        viewModel.showRemoveDialog.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { challenge ->
                showRemoveChallengeDialog(challenge)
            }
        }
        // Only a true payload opens the dialog; a false one is taken and dropped with no effect.
        viewModel.showErrorCreatedAdmin.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                if (it) {
                    showDeleteErrorDialog()
                }
            }
        }
        viewModel.onClickAddChallenge.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { runPendingAction() }
        }
        // The payload itself is ignored; any event handed out here shows the max-challenges
        // message.
        viewModel.showErrorCrateChallenge.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                showMaxChallengesError()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.challengeRecycler.layoutManager = LinearLayoutManager(requireContext())
    }

    fun setPendingAction(action: (() -> Unit)?) {
        pendingAction = action
    }

    private fun runPendingAction() {
        pendingAction?.invoke()
    }

    private fun showMaxChallengesError() {
        showErrorResource(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    private fun showRemoveChallengeDialog(challenge: ChallengeUi) {
        postToUiThread { showRemoveChallengeConfirm(challenge) }
    }

    private fun showRemoveChallengeConfirm(challenge: ChallengeUi) {
        // Only the Delete button reaches the view model; Cancel leaves the challenge in place.
        showAlertDialogWithNegative(
            title = R.string.CHALLENGES_DELETE_CHALLENGE,
            message = R.string.CHALLENGES_DELETE_CHALLENGE_ALERT,
            positive = R.string.REUSABLE_KEY_DELETE,
            positiveListener = {
                viewModel.removeChallenge(challenge)
            },
            negative = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = {
                // do nothing
            },
        )
    }

    private fun showDeleteErrorDialog() {
        postToUiThread { showDeleteErrorAlert() }
    }

    private fun showDeleteErrorAlert() {
        showAlertDialog(
            title = R.string.ALERT_TITLE_ERROR,
            message = R.string.CHALLENGES_DELETE_ERROR,
            positive = R.string.REUSABLE_KEY_ACCEPT,
            positiveListener = {
                // do nothing
            },
        )
    }

    private fun showNoInternetError() {
        showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
    }

    private fun showGenericError() {
        showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    /**
     * Maps each StateUI to which of the loading group and the blank item is visible; the two error
     * states also post a message. Example: SuccessState with isEmpty true hides the loading group
     * and shows the blank item, while with isEmpty false both are hidden and the recycler is left
     * as it is.
     */
    fun updateUi(state: StateUI) {
        when (state) {
            StateUI.ErrorNoInternetState -> {
                binding.loadingStateGroup.visibility = View.GONE
                binding.itemBlank.root.visibility = View.VISIBLE
                postToUiThread { showNoInternetError() }
            }

            StateUI.ErrorGenericState -> {
                binding.loadingStateGroup.visibility = View.GONE
                binding.itemBlank.root.visibility = View.VISIBLE
                postToUiThread { showGenericError() }
            }

            StateUI.LoadingState -> {
                binding.itemBlank.root.visibility = View.GONE
                binding.loadingStateGroup.visibility = View.VISIBLE
            }

            is StateUI.SuccessState -> {
                binding.loadingStateGroup.visibility = View.GONE

                if (state.isEmpty) {
                    binding.itemBlank.root.visibility = View.VISIBLE
                } else {
                    binding.itemBlank.root.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        fun newInstance(): ActiveChallengesFragment {
            return ActiveChallengesFragment()
        }
    }
}
