/*
 * Shows the user's reading history list through HistoryViewModel, turning each view state
 * collected from its flow into progress, empty-panel, error or navigation changes. It also reacts
 * to one-shot LiveData events: opening a record, showing a per-item options sheet, jumping to
 * search results and asking before streaming over mobile data. The binding and root view are
 * created on the first onCreateView and reused afterwards, while OpenManager, the toolbar and the
 * observers are set up again on every call. The options sheet sends each choice to a certificate
 * download, an access request or a share chooser built from the item's message template plus its
 * catalog URL.
 */
package velvitro.reader_kotlin.ui.history.views

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.databinding.HistoryBinding
import utils.DeviceUtils
import app.directions.HistoryDirections
import events.Event
import app.history.HistoryItem
import iq.FilterLayoutManager
import app.managers.OpenManager
import app.navigation.GlobalDirections
import app.options.BaseFragment
import app.options.BottomSheetOptionsDialog
import app.records.RecordId
import search.SearchSource
import app.utils.AppUtils
import es.velvitro.paulchartres.R
import velvitro.reader.record.view.SharedReceiver
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryFragment : BaseFragment() {
    /**
     * Assigned only on the first onCreateView, and every handler, onHiddenChanged and
     * onConfigurationChanged reads it, so none of them may run before the view has been created
     * once.
     */
    private lateinit var binding: HistoryBinding

    /**
     * Once set, later onCreateView calls skip inflation and return this same view tree with its
     * existing binding.
     */
    private var rootView: View? = null

    private val viewModel: HistoryViewModel by viewModel()

    private val analyticsTracker: Analytics by inject()

    /**
     * Rebuilt with the current activity on every onCreateView and used only when an
     * ActionOpenRecord state arrives.
     */
    private lateinit var openManager: OpenManager

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with the view and added again
     * on the next onCreateView; the empty panel's search click listener is also attached here.
     */
    private fun observeViewModel() = with(viewModel) {
        navigateEvent.observe(viewLifecycleOwner) {
            handleNavigateEvent(it)
        }

        showMenuItem.observe(viewLifecycleOwner) {
            handleShowMenuItem(it)
        }

        binding.historyEmpty.searchButton.setOnClickListener {
            handleSearchClick(it)
        }

        navigateToSearch.observe(viewLifecycleOwner) {
            handleNavigateToSearch(it)
        }

        showQuestionDataMobileStreaming.observe(viewLifecycleOwner) {
            handleStreamingQuestion(it)
        }
    }

    private fun handleNavigateEvent(navigateToReaderData: Pair<Event<HistoryItem>, Boolean>) {
        // peekContent checks the item without consuming the event; when resource is null the event
        // stays unhandled and nothing navigates.
        if (navigateToReaderData.first.peekContent().resource != null) {
            openBookFromEvent(
                event = navigateToReaderData.first,
                hasOnboardingBeenShown = navigateToReaderData.second
            )
        }
    }

    private fun handleNavigateToSearch(result: Event<SearchResultUi>) {
        result.getContentIfNotHandled()?.let { searchResult: SearchResultUi ->
            navigateToSearchResult(searchResult = searchResult)
        }
    }

    private fun handleStreamingQuestion(result: Event<String>) {
        // The event carries an ISBN; confirming opens the loan with forceRefresh false, and
        // cancelling does nothing.
        result.getContentIfNotHandled()?.let { isbn ->
            showAlertDialogWithNegative(
                title = R.string.ALERT_TITLE_ATTENTION,
                message = R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                positive = R.string.BUTTON_ACCESS,
                positiveListener = { viewModel.openLoan(isbn, forceRefresh = false) },
                negative = R.string.REUSABLE_KEY_CANCEL,
                negativeListener = {}
            )
        }
    }

    private fun openBookFromEvent(
        event: Event<HistoryItem>,
        hasOnboardingBeenShown: Boolean
    ) {
        // getContentIfNotHandled returns the item only the first time, so a value the LiveData
        // delivers again, for example to a recreated view, does not open the reader twice.
        event.getContentIfNotHandled()?.let {
            navigateToReader(isbn = it.isbn)
        }
    }

    private fun navigateToReader(
        isbn: String
    ) {
        // Arguments are positional: the ISBN, the history-screen search source value, then two
        // nulls and two false flags.
        val action = HistoryDirections.actionToRecord(
            isbn,
            SearchSource.USER_HISTORY_SCREEN.value,
            null,
            null,
            false,
            false
        )

        this.findNavController().navigate(action)
    }


    private fun navigateToSearchResult(
        searchResult: SearchResultUi
    ) {
        findNavController().navigate(
            HistoryDirections
                .actionToSearchResults(
                    sourceAct = null,
                    searchText = null,
                    searchResultUi = searchResult,
                    // The screen is identified by its companion object's class name
                    screenOrigin = HistoryFragment.javaClass.name
                )
        )
    }

    private fun getPendingIntentFlags(): Int {
        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // used there and FLAG_UPDATE_CURRENT on older versions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    private fun buildShareText(item: HistoryItem): String =
        HashMap<String, String>().also { map ->
            with(map) {
                // If a NullPointerException is thrown partway, the map keeps only the entries
                // already put and the template is still filled from it.
                try {
                    val clientName = getString(R.string.app_name_branding)
                    put("cliente", clientName)
                    put("titulo", item.title)
                    put("autor", item.author)
                } catch (e: NullPointerException) {
                }
            }
        }.run {
            // The trailing newline makes the catalog URL that shareBook appends start on its own
            // line.
            AppUtils.fillTemplate(item.shareMessage.asString(context), this) + "\n"
        }


    private fun shareBook(
        item: HistoryItem
    ) {
        analyticsTracker.trackEvent(EVENT_SHARE_TITLE_BUTTON)

        val catalogInfoUrl = viewModel.getCatalogInfoUrl(item)

        // The chooser gets the broadcast's IntentSender, so SharedReceiver is notified when the
        // user picks a share target; request code 0 with the same intent means every share reuses
        // one PendingIntent.
        Intent(Intent.ACTION_SEND).also { shareIntent ->
            val callbackPendingIntent: PendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, SharedReceiver::class.java),
                    getPendingIntentFlags()
                )

            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                buildShareText(item) + catalogInfoUrl
            )
            val intent = Intent.createChooser(
                shareIntent,
                item.title,
                callbackPendingIntent.intentSender
            )

            startActivity(intent)
        }
    }

    private fun showBookMenu(
        book: HistoryItem
    ) {
        // The view model builds the option list; the callback matches each option id against the
        // companion constants, ignores other ids, and dismisses the sheet after any selection.
        val options = viewModel.getMenuOptions(book)

        val optionsDialogFragment = BottomSheetOptionsDialog.newInstance(options).apply {
            setOptionSelectedCallback { selectedOption ->

                when (selectedOption.id) {
                    CERTIFICATE_OPTION -> {
                        analyticsTracker.trackEvent(EVENT_HISTORY_CERTIFICATE)
                        viewModel.downloadCertificate(book)
                        // The toast only says the download has started; the download itself runs
                        // in the view model.
                        Toast.makeText(
                            this@HistoryFragment.requireContext(),
                            R.string.BOOKSHELF_DOWNLOADING,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    ACCESS_OPTION -> {
                        viewModel.onAccessButtonClick(book)
                    }

                    SHARE_OPTION -> {
                        analyticsTracker.trackEvent(EVENT_HISTORY_SHARE)
                        shareBook(book)
                    }
                }

                dismiss()
            }

            setCancelCallback {
            }
        }

        optionsDialogFragment.show(
            childFragmentManager,
            optionsDialogFragment.javaClass.name
        )
    }

    private fun updateUI(state: HistoryViewModel.ViewState) {

        // Example: a Content state with no error, success true and emptyData true falls through to
        // the last branch and shows the empty panel; only success with data hides it.
        when (state) {
            HistoryViewModel.ViewState.Initial -> {
                binding.progressBar.isVisible = true
                binding.historyEmpty.root.isVisible = false
            }

            is HistoryViewModel.ViewState.Content -> {
                binding.progressBar.isVisible = false

                if (!state.errorMessage.isNullOrEmpty()) {
                    if (state.emptyData) {
                        // With an error and no data the screen goes back through postToUiThread,
                        // and the error is shown straight afterwards either way.
                        postToUiThread {
                            navigateBack()
                        }
                    }

                    showErrorMessage(state.errorMessage)
                } else if (state.success && !state.emptyData) {
                    binding.historyEmpty.root.isVisible = false
                } else {
                    binding.historyEmpty.root.isVisible = true
                }
            }

            is HistoryViewModel.ViewState.Empty -> {
                binding.progressBar.isVisible = false
                // Empty leaves for a global destination with no origin screen, while Done follows
                // the default action.
                val action = GlobalDirections.action(screenOfOrigin = null)
                findNavController().navigate(action)
            }

            is HistoryViewModel.ViewState.Done ->
                findNavController().navigate(HistoryDirections.defaultAction())

            is HistoryViewModel.ViewState.Failure -> {
                binding.progressBar.isVisible = false
                showErrorMessage(state.message)
            }

            is HistoryViewModel.ViewState.ActionOpenRecord -> {
                binding.progressBar.isVisible = false
                // The record id is consumed once, so collecting the same state again does not
                // reopen the record.
                state.loanRecord.getContentIfNotHandled()?.let { recordId: RecordId ->
                    openManager.open(record = recordId, isForcePlayer = false)
                }
            }

            is HistoryViewModel.ViewState.Loading -> {
                binding.progressBar.isVisible = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding gets the fragment itself as lifecycleOwner and the view model as a variable;
        // all the setup after this block repeats on every call.
        if (rootView == null) {
            binding = HistoryBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            setupLayoutManager()
            rootView = binding.root
        }

        val toolbar = (requireActivity() as AppCompatActivity)

        // Installs the binding's toolbar as the activity's support action bar each time the view
        // is created.
        toolbar.setSupportActionBar(binding.toolbarLayout.toolbar)

        binding.historyEmpty.emptyText.text =
            getString(R.string.CHECKOUTS_HISTORY_EMPTY)

        val layout = binding.historyEmpty.constraintBrowse

        DeviceUtils.adaptLayout(layout)

        openManager = OpenManager(
            activity = requireActivity() as AppCompatActivity,
            analyticsTracker = get()
        )

        // This is tied to the view's lifecycle, so collection pauses whenever the view drops below
        // STARTED and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState
                .collect {
                    updateUI(state = it)
                }
        }

        // Runs after the binding exists, because observeViewModel attaches a click listener to it.
        observeViewModel()

        return rootView
    }

    private fun setupLayoutManager() {
        binding.recyclerView.layoutManager = FilterLayoutManager(requireContext())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the fragment becomes visible, pagination goes back to the first page and all data
        // reloads; if the empty panel is showing, reloadDataIfEmpty is also requested on the same
        // call.
        if (!hidden && !this.isHidden) {
            binding.recyclerView.currentPage = PaginationRecyclerView.FIRST_PAGE
            viewModel.reloadAllData()
        }

        if (!hidden && binding.historyEmpty.root.isVisible) {
            viewModel.reloadDataIfEmpty()
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to initialise its UI state on every resume, including returns from
        // the reader or search.
        viewModel.initUiState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter and layout manager are detached first, then a new FilterLayoutManager is set
        // and the view model's adapter reattached, so the list is laid out again for the new
        // configuration.
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        setupLayoutManager()
        binding.recyclerView.adapter = binding.viewModel?.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is configured before the base class's onViewCreated, with no back button on
        // wide screens.
        setupToolbar(
            title = getScreenTitle(),
            showBackButton = !AppUtils.isWideScreen()
        )
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getScreenTitle(): String =
        getString(
            if (viewModel.isCorporate())
                R.string.LEARNING_PASSPORT_TITLE
            else
                R.string.HISTORY_TITLE
        )

    private fun handleShowMenuItem(item: HistoryItem) {
        showBookMenu(book = item)
    }

    private fun handleSearchClick(view: View) {
        viewModel.sendRequestSearch()
    }

    companion object {
        /**
         * These ids must match the ids the view model gives the options from getMenuOptions, or
         * the selection callback matches no branch.
         */
        private const val ACCESS_OPTION = 0
        private const val SHARE_OPTION = 1
        private const val CERTIFICATE_OPTION = 2

        /**
         * Event names sent as-is to the analytics tracker.
         */
        private const val EVENT_SHARE_TITLE_BUTTON = "EVENT_SHARE_TITLE_BUTTON"
        private const val EVENT_HISTORY_SHARE = "EVENT_HISTORY_SHARE"
        private const val EVENT_HISTORY_CERTIFICATE = "EVENT_HISTORY_CERTIFICATE"
    }
}
