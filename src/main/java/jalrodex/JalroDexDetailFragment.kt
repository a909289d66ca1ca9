/*
 * A fragment for a secondary pane that lists followed authors, lets the user open an author's
 * search results and unfollow selected authors or all of them. onCreateView inflates the binding
 * and toolbar first, and every later method uses that binding. onViewCreated then collects the
 * view model's viewState into updateUi, wires the list listeners, observes navigateToSearch and
 * finally calls loadData, so the first state emitted is already being collected. The host
 * registers callbacks through the setters, and updateUi or the navigation observer invokes them as
 * states and events arrive.
 */
package jalrodex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import es.velvitro.paulchartres.R
import hg.ContentItem
import events.Event
import dorrotro.AuthorListDirections
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel.UiState
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.options.BottomSheetOptionsDialog
import app.options.OptionsDialog
import app.options.SecondaryPaneFragment
import extensions.isTablet
import app.databinding2.JalroDexDetailBinding
import analytics.Analytics

class JalroDexDetailFragment : SecondaryPaneFragment() {

    /**
     * Assigned in onCreateView; any access before that throws, so setupListeners, updateUi and the
     * dialogs depend on onCreateView having run.
     */
    private lateinit var binding: JalroDexDetailBinding
    private val viewModel by viewModel<JalroDexDetailViewModel>()
    /**
     * Holds the binding root so createMainView can hand it back without reaching into the binding.
     */
    private lateinit var _rootView: View

    /**
     * Host-supplied callbacks; each stays null until its setter is called, and null ones are
     * skipped through safe calls.
     */
    private var onUnfollowed: (() -> Unit)? = null
    private var onContentSelected: ((ContentItem) -> Unit)? = null
    private var onSearchResult: ((SearchResultUi) -> Unit)? = null
    private var onItemClick: ((ContentItem) -> Unit)? = null
    private var menu: Menu? = null

    /**
     * Re-enables the options menu each time the pane becomes visible, undoing a
     * setHasOptionsMenu(false) from a Loaded state with stopRefresh.
     */
    override fun refreshOnVisible() {
        setHasOptionsMenu(true)
        setActionBarColor(R.color.color_02)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from other fragments or earlier inflations from piling up in
        // the shared action bar menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = JalroDexDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Stored before super.onCreateView runs, so a base-class call to createMainView from there
        // already finds the root.
        _rootView = binding.root
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        // Empty title with the color_06 tint, matching the tint applied to the menu icons.
        setupToolbar("", true, R.color.color_06)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Resolved lazily through Koin, so Analytics is fetched only when an event is actually
        // tracked.
        val analytics: Analytics by inject()
        return when (item.itemId) {
            R.id.ic_menu_options -> {
                analytics.trackEvent("EVENT_AUTHORS_LIST_MENU")
                val activity = requireActivity()
                // Tablets get a regular OptionsDialog and phones a bottom sheet; both offer the
                // same options from getMenuOptions and handle them the same way.
                if (activity.isTablet()) {
                    val dialog = OptionsDialog.newInstance(viewModel.getMenuOptions())
                    dialog.setOptionSelectedCallback { option ->
                        // 1: enter selection mode, 2: unfollow all
                        when (option.id) {
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                dialog.dismiss()
                                binding.recordListView.enterSelectionMode()
                            }
                            2 -> {
                                dialog.dismiss()
                                showUnfollowAllDialog()
                            }
                        }
                    }
                    dialog.show(parentFragmentManager, OptionsDialog::class.java.name)
                } else {
                    val bottomSheet = BottomSheetOptionsDialog.newInstance(viewModel.getMenuOptions())
                    bottomSheet.setOptionSelectedCallback { option ->
                        // 1: enter selection mode, 2: unfollow all
                        when (option.id) {
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                bottomSheet.dismiss()
                                binding.recordListView.enterSelectionMode()
                            }
                            2 -> {
                                bottomSheet.dismiss()
                                showUnfollowAllDialog()
                            }
                        }
                    }
                    bottomSheet.show(parentFragmentManager, bottomSheet.javaClass.name)
                }
                // Returning true marks the options item as consumed; every other id returns false
                // so other handlers can take it.
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenStarted suspends collection while the view is below STARTED, so updateUi only
        // touches the binding while it is on screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        setupListeners()
        observeNavigation()
        binding.emptyView.emptyText.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
        // Called last, after the collector and listeners are in place, so the resulting states
        // reach updateUi.
        viewModel.loadData()
    }

    override fun createMainView(): View {
        return _rootView
    }

    fun setOnItemClick(callback: ((ContentItem) -> Unit)?) {
        onItemClick = callback
    }

    fun setOnContentSelected(callback: ((ContentItem) -> Unit)?) {
        onContentSelected = callback
    }

    fun setOnSearchResult(callback: ((SearchResultUi) -> Unit)?) {
        onSearchResult = callback
    }

    fun setOnUnfollowed(callback: (() -> Unit)?) {
        onUnfollowed = callback
    }

    private fun setupListeners() {
        // The title is wrapped in double quotes and paired with the "author:" prefix, so a record
        // titled X searches for "X" as a single phrase.
        binding.recordListView.setOnItemClickResource { record ->
            findNavController().navigate(
                AuthorListDirections.actionToSearchResults(
                    "\"${record.title}\"",
                    "author:",
                    null,
                    JalroDexDetailFragment.javaClass.name
                )
            )
        }
        binding.recordListView.setOnClickRemoveSelected { selected ->
            showUnfollowConfirmation(selected)
        }
    }

    private fun observeNavigation() {
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            handleSearchNavigation(event)
        }
    }

    private fun handleSearchNavigation(event: Event<SearchResultUi>) {
        // Only content returned by getContentIfNotHandled is forwarded; a null result, as for an
        // event already consumed, forwards nothing.
        event.getContentIfNotHandled()?.let { navData ->
            onSearchResult?.invoke(navData)
        }
    }

    private fun updateUi(uiState: UiState) {
        when (uiState) {
            UiState.Loading -> binding.loadingView.visibility = View.VISIBLE
            is UiState.ContentSelected -> {
                binding.recordListView.exitSelectionMode()
                binding.loadingView.visibility = View.GONE
                onContentSelected?.invoke(uiState.content)
            }
            is UiState.Loaded -> {
                binding.loadingView.visibility = View.GONE
                // stopRefresh removes the options menu until refreshOnVisible turns it back on.
                if (uiState.stopRefresh) {
                    setHasOptionsMenu(false)
                }
            }
            is UiState.UnfollowSuccess -> {
                // The toast is shown only while the fragment has a context, but onUnfollowed is
                // invoked either way.
                context?.let {
                    // count picks the plural text: 3 unfollowed gives
                    // LISTS_TOAST_UNFOLLOW_AUTHORS, and 1 gives the singular.
                    val message =
                        if (uiState.count > 1) R.string.LISTS_TOAST_UNFOLLOW_AUTHORS else R.string.LISTS_TOAST_UNFOLLOW_AUTHOR
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                onUnfollowed?.invoke()
            }
            UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            UiState.UnfollowError -> {
                binding.loadingView.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
                // Unlike Error, a failed unfollow also leaves selection mode so the stale
                // selection is dropped.
                binding.recordListView.exitSelectionMode()
            }
        }
    }

    private fun showUnfollowConfirmation(selected: List<String>) {
        // Plural wording only when more than one id is selected; a single id, or an empty list,
        // gets the singular text.
        val message: Int = if (selected.size > 1) {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS
        } else {
            R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR
        }
        // title -1 is passed as the title value; accepting unfollows the selected ids and leaves
        // selection mode, while cancelling leaves both the selection and the list as they were.
        showAlertDialogWithNegative(
            title = -1,
            message = message,
            positive = R.string.REUSABLE_KEY_ACCEPT,
            positiveListener = {
                viewModel.notifyUnfollowSelectedItems(selected)
                binding.recordListView.exitSelectionMode()
            },
            negative = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { })
    }

    private fun showUnfollowAllDialog() {
        showAlertDialogWithNegative(title = R.string.REUSABLE_KEY_DELETE_ALL,
            message = R.string.LISTS_UNFOLLOW_ALL_AUTHORS_ALERT,
            positive = R.string.REUSABLE_KEY_DELETE,
            positiveListener = { viewModel.notifyUnfollowAll(viewModel.getItemCount()) },
            negative = R.string.REUSABLE_KEY_CANCEL,
            negativeListener = { })
    }

    companion object Factory {
        fun newInstance() = JalroDexDetailFragment().apply {
            // Gives the fragment an empty arguments bundle, so it carries no start parameters.
            arguments = Bundle()
        }
    }
}
