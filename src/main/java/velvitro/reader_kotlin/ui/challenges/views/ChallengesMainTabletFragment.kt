/*
 * Drives a tablet challenges screen that shows active challenges in a two-column grid, past
 * challenges in a paginated list, and a side drawer for adding a challenge. The active and history
 * view models belong to this fragment, while the add-challenge view model is shared across the
 * activity. Each state flow is collected while the view is started, and every emission sets a
 * loading flag for its pane before updateLoadingState redraws both panes. LiveData events from the
 * view models open the remove dialog, the add drawer and error alerts. onViewCreated registers all
 * collectors and observers before it starts the first loads.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ChallengesMainTabletBinding
import challenges.HistoryChallengesDialogFragment
import app.options.BaseFragment
import app.utils.AppUtils
import es.velvitro.paulchartres.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengesMainTabletFragment : BaseFragment() {

    /**
     * Assigned only on the first onCreateView call, so later calls keep using the same binding.
     */
    private lateinit var binding: ChallengesMainTabletBinding
    /**
     * Caches the inflated root so that a second onCreateView call returns the same view instead of
     * inflating again.
     */
    private var rootView: View? = null
    /**
     * The last filter picked in the history dialog, starting at Default. It preselects the dialog
     * and is replaced when the user picks a filter.
     */
    private var historyFilter: HistoryChallengesViewModel.HistoryFilter =
        HistoryChallengesViewModel.HistoryFilter.Default

    private val activeChallengesViewModel: ActiveChallengesViewModel by viewModel()
    private val historyChallengesViewModel: HistoryChallengesViewModel by viewModel()
    /**
     * Activity-scoped, so this instance outlives the fragment's view and is the same one any other
     * activityViewModel lookup in the activity gets.
     */
    private val addChallengeViewModel: AddChallengeViewModel by activityViewModel()

    /**
     * Both flags start true, so the loading view stays up until each pane has emitted a
     * non-loading state at least once.
     */
    private var historyLoading = true
    private var activeLoading = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = ChallengesMainTabletBinding.inflate(inflater, container, false).apply {
                // Without a lifecycle owner, LiveData used in the layout's binding expressions
                // would not update the views.
                lifecycleOwner = this@ChallengesMainTabletFragment
                setActiveViewModel(activeChallengesViewModel)
                setHistoryViewModel(historyChallengesViewModel)
            }
            rootView = binding.root
        }

        // Runs on every call, so the active pane starts from the empty message and a hidden grid
        // until updateLoadingState chooses otherwise.
        showNoChallengesMessage()

        val activityBase = requireActivity() as AppCompatActivity
        activityBase.setSupportActionBar(binding.toolbarLayout.toolbar)
        val title = getString(R.string.CHALLENGES_SECTION_TITLE)
        setupToolbar(title, !AppUtils.isWideScreen())

        // A transparent scrim keeps the content behind an open drawer from being dimmed.
        binding.drawerLayout.setScrimColor(binding.drawerLayout.resources.getColor(android.R.color.transparent))
        binding.emptyLayout.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        observeViewModels()
        setupFilterButton()

        // Bound to viewLifecycleOwner, so collection pauses while the view is below STARTED and
        // ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            activeChallengesViewModel.stateUi.collect {
                updateActiveUi(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            historyChallengesViewModel.viewState.collect {
                updateHistoryUi(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            addChallengeViewModel.viewState.collect {
                onAddChallengeUi(it)
            }
        }
        // This sets the same no-challenges text that showNoChallengesMessage set on the empty
        // layout, until updateLoadingState runs again.
        binding.emptyLayout.messageText.setText(
            getString(R.string.CHALLENGES_NO_CHALLENGES)
        )
        // The history load passes true, which requests a fresh load from the start rather than
        // another page.
        activeChallengesViewModel.loadActiveChallenges()
        historyChallengesViewModel.loadHistoryChallenges(true)
    }

    /**
     * Does nothing.
     */
    fun onReset() {}

    fun setupFilterButton() {
        binding.filterButton.setOnClickListener {
            showHistoryFilterDialog()
        }
    }

    private fun showHistoryFilterDialog() {
        val opt = requireActivity().supportFragmentManager
        val dialogHistoryFilter = HistoryChallengesDialogFragment(historyFilter).apply {
            setOnFilterSelected {
                // The list's page counter goes back to the first page before the reload, so paging
                // for the new filter starts from the beginning.
                binding.historyChallengesList.currentPage = PaginationRecyclerView.FIRST_PAGE
                historyFilter = it
                reloadHistoryChallenges(it)
            }
        }
        // The dialog is shown on the activity's fragment manager, with the literal string as its
        // tag.
        dialogHistoryFilter.show(opt, "javaClass")
    }

    /**
     * Only LoadingState keeps the active pane counted as loading. Both error states and
     * SuccessState clear the flag.
     */
    private fun updateActiveUi(state: ActiveChallengesViewModel.StateUI) {
        when (state) {
            ActiveChallengesViewModel.StateUI.ErrorNoInternetState -> {
                activeLoading = false
            }
            ActiveChallengesViewModel.StateUI.ErrorGenericState -> {
                activeLoading = false
            }
            ActiveChallengesViewModel.StateUI.LoadingState -> {
                activeLoading = true
            }
            is ActiveChallengesViewModel.StateUI.SuccessState -> {
                activeLoading = false
            }
        }
        updateLoadingState()
    }

    private fun updateHistoryUi(state: HistoryChallengesViewModel.StateUI) {
        when (state) {
            HistoryChallengesViewModel.StateUI.HistoryErrorState -> {
                historyLoading = false
            }
            HistoryChallengesViewModel.StateUI.HistoryEmptyState -> {
                historyLoading = false
            }
            HistoryChallengesViewModel.StateUI.HistoryLoadingState -> {
                historyLoading = true
            }
            is HistoryChallengesViewModel.StateUI.HistorySuccessState -> {
                historyLoading = false
            }
        }
        updateLoadingState()
    }

    /**
     * For example, if active is SuccessState and history is HistoryLoadingState, historyLoading is
     * true, so the loading view shows and the method returns early. When history later emits
     * HistorySuccessState, both flags are false, the loading view is hidden, and both panes are
     * redrawn.
     */
    private fun updateLoadingState() {
        // If is loading, show the loading view
        if (historyLoading || activeLoading) {
            binding.loadingView.visibility = View.VISIBLE
            return
        }
        binding.loadingView.visibility = View.GONE

        // If is not loading show the corresponding message
        // Read active challenges state
        when (activeChallengesViewModel.stateUi.value) {
            ActiveChallengesViewModel.StateUI.ErrorNoInternetState -> {
                activeLoading = false
                // On either error the grid stays visible and the error text is shown through
                // postToUiThread.
                showChallengesGrid()
                postToUiThread {
                    showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
                }
            }
            ActiveChallengesViewModel.StateUI.ErrorGenericState -> {
                activeLoading = false
                showChallengesGrid()
                postToUiThread {
                    showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                }
            }
            ActiveChallengesViewModel.StateUI.LoadingState -> {
                activeLoading = true
            }
            is ActiveChallengesViewModel.StateUI.SuccessState -> {
                activeLoading = false
                // isEmpty decides between the no-challenges message and the grid.
                if ((activeChallengesViewModel.stateUi.value as ActiveChallengesViewModel.StateUI.SuccessState).isEmpty) {
                    showNoChallengesMessage()
                } else {
                    showChallengesGrid()
                }
            }
        }

        // Read History challenges state
        when (historyChallengesViewModel.viewState.value) {
            // A history error hides the history panel and shows the same no-internet text that the
            // active pane uses for ErrorNoInternetState.
            HistoryChallengesViewModel.StateUI.HistoryErrorState -> {
                hideHistoryProgress()
                postToUiThread {
                    showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
                }
            }
            // The history panel is hidden only when an adapter is set and its itemCount is 0; with no
            // adapter nothing changes.
            HistoryChallengesViewModel.StateUI.HistoryEmptyState -> {
                binding.historyChallengesList.adapter?.let {
                    if (it.itemCount == 0) {
                        hideHistoryProgress()
                    }
                }
            }
            // Nothing changes here, because the early return already covers the loading case while
            // historyLoading is true.
            HistoryChallengesViewModel.StateUI.HistoryLoadingState -> {
            }
            is HistoryChallengesViewModel.StateUI.HistorySuccessState -> {
                // Makes the history panel visible and hides the empty layout.
                showHistoryProgress()
            }
        }

    }

    /**
     * Hides the whole history panel, not just a progress indicator.
     */
    private fun hideHistoryProgress() {
        binding.historyContainer.visibility = View.GONE
    }

    private fun showHistoryProgress() {
        binding.historyContainer.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.GONE
    }

    /**
     * The inverse of showChallengesGrid: the empty message and its container are shown, and the
     * grid is hidden.
     */
    private fun showNoChallengesMessage() {
        binding.noChallengesContainer.visibility = View.VISIBLE
        binding.emptyLayout.root.visibility = View.VISIBLE
        binding.emptyLayout.messageText.setText(R.string.CHALLENGES_NO_CHALLENGES)
        binding.activeChallengesList.visibility = View.GONE
    }

    private fun showChallengesGrid() {
        binding.emptyLayout.root.visibility = View.GONE
        binding.noChallengesContainer.visibility = View.GONE
        binding.activeChallengesList.visibility = View.VISIBLE
    }

    /**
     * reset is true, so the filtered history replaces what the list held instead of adding to it.
     */
    private fun reloadHistoryChallenges(filter: HistoryChallengesViewModel.HistoryFilter) {
        historyChallengesViewModel.loadHistoryChallenges(
            reset = true, filter = filter
        )
    }

    /**
     * Opens the drawer whose content is addChallengeContainer.
     */
    private fun openAddChallengeDrawer() {
        val container = binding.addChallengeContainer
        binding.drawerLayout.openDrawer(container)
    }

    /**
     * On Success the active list is reloaded and every drawer is closed, and only after that is
     * drawerClosed reported to the shared view model.
     */
    private fun onAddChallengeUi(state: AddChallengeViewModel.ViewState) {
        if (state == AddChallengeViewModel.ViewState.Success) {
            activeChallengesViewModel.loadActiveChallenges()
            binding.drawerLayout.closeDrawers()
            addChallengeViewModel.drawerClosed()
        }
    }

    private fun setupRecyclerViews() {
        // Active challenges use two columns, and history uses a single vertical list.
        binding.activeChallengesList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.historyChallengesList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModels() {
        // Each handler acts only when getContentIfNotHandled returns a value and ignores the event
        // when it returns null.
        activeChallengesViewModel.run {
            // On remove challenge click
            showRemoveDialog.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { challenge ->
                    showRemoveChallengeDialog(challenge)
                }
            }
            // On error during removing challenge click
            showErrorCreatedAdmin.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    // Only a true payload shows the delete error, and false is ignored.
                    if (it) {
                        postDeleteError()
                    }
                }
            }
            // On add challenge click
            onClickAddChallenge.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    openAddChallengeDrawer()
                }
            }
            // On error during creating a new challenge
            showErrorCrateChallenge.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let {
                    showMaxChallengesError()
                }
            }
        }
        // On cancel challenge click
        addChallengeViewModel.cancelPressed.observe(viewLifecycleOwner) { event ->
            event.getContentAndReset()
            // Every drawer is closed on cancel, whatever content the event carries.
            binding.drawerLayout.closeDrawers()
        }
    }

    /**
     * Shown when the view model reports an error while creating a challenge.
     */
    private fun showMaxChallengesError() {
        showErrorResource(R.string.CHALLENGES_ERROR_MAX_CHALLENGES)
    }

    /**
     * Shows a single-button error alert whose accept action does nothing.
     */
    private fun postDeleteError() {
        postToUiThread {
            showAlertDialog(
                title = R.string.ALERT_TITLE_ERROR,
                message = R.string.CHALLENGES_DELETE_ERROR,
                positive = R.string.REUSABLE_KEY_ACCEPT
            ) {}
        }
    }

    /**
     * Only the positive button removes the challenge, and cancel just closes the dialog.
     */
    private fun showRemoveChallengeDialog(challenge: ChallengeUi) {
        postToUiThread {
            showAlertDialogWithNegative(
                title = R.string.CHALLENGES_DELETE_CHALLENGE,
                message = R.string.REUSABLE_KEY_CONFIRM_DELETE,
                positive = R.string.STRING_DELETE_BUTTON,
                positiveListener = {
                    activeChallengesViewModel.removeChallenge(challenge)
                },
                negative = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = {}
            )
        }
    }

    /**
     * Empty companion object.
     */
    companion object
}
