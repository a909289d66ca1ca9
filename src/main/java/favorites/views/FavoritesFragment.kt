/*
 * Shows the user's favorites list in a fragment and ties its data-bound layout to a
 * FavoritesViewModel. onViewCreated starts collecting the view model's state into updateUi,
 * connects list clicks, removal and paging to the view model, and then starts the first load. The
 * toolbar options menu opens a choice dialog whose first option starts selection mode and whose
 * second asks to unfollow everything. Both removal paths go through a confirmation alert before
 * they reach the view model. The host is told about opened records, search results and clearing
 * only through callbacks it sets, and unset callbacks are skipped.
 */
package favorites.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding2.FavoritesBaseBinding
import app.options.BaseFragment
import app.options.BottomSheetOptionsDialog
import app.options.OptionsDialog
import favorites.FavoriteItem
import es.velvitro.paulchartres.R
import directions.ListsDirections
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.UiState
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.SearchSource
import utils.DeviceUtils

class FavoritesFragment : BaseFragment() {

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment has an arguments object but no launch
         * parameters.
         */
        fun newInstance(): FavoritesFragment {
            return FavoritesFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private lateinit var binding: FavoritesBaseBinding
    private lateinit var _rootView: View
    private var optionsMenu: Menu? = null

    /**
     * Stay null until the matching setOn method is called; they are invoked with ?. so an unset
     * callback is skipped.
     */
    private var onRecordOpened: ((FavoriteItem) -> Unit)? = null
    private var onSearchResult: ((SearchResultUi) -> Unit)? = null
    private var onFollowingCleared: (() -> Unit)? = null

    private val viewModel: FavoritesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FavoritesBaseBinding.inflate(inflater, container, false)
        // Ties the binding to the view lifecycle so its LiveData-driven expressions update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        setupToolbar("", true, R.color.color_06)
        return _rootView
    }

    override fun onDestroyView() {
        // Releases the binding's listeners before the view is torn down; the binding field itself
        // stays assigned.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Re-applies the toolbar each time the fragment is shown again, because another fragment
        // may have changed it while this one was hidden.
        if (!hidden) setupToolbar("", true, R.color.color_06)
        super.onHiddenChanged(hidden)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items from other fragments or an earlier inflation from piling up
        // in the same menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        optionsMenu = menu
        tintMenu(menu, R.color.color_06)
    }

    /**
     * Returns true only for the options item, so any other item is passed on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.ic_menu_options -> {
            if (DeviceUtils.isTablet(requireActivity()))
                OptionsDialog.newInstance(viewModel.getMenuOptions()).run {
                    setOptionSelectedCallback {
                        when (it.id) {
                            // Ids 1 and 2 come from getMenuOptions; any other id is ignored and
                            // the dialog stays open.
                            1 -> {
                                dismiss()
                                binding.recordListView.enterSelectionMode()
                            }
                            2 -> {
                                dismiss()
                                confirmUnfollowAll()
                            }
                        }
                    }
                    show(this@FavoritesFragment.parentFragmentManager, OptionsDialog::class.java.name)
                } else
                BottomSheetOptionsDialog.newInstance(viewModel.getMenuOptions()).run {
                    setOptionSelectedCallback {
                        when (it.id) {
                            1 -> {
                                dismiss()
                                binding.recordListView.enterSelectionMode()
                            }
                            2 -> {
                                dismiss()
                                confirmUnfollowAll()
                            }
                        }
                    }
                    // Inside run, this is the dialog, so the tag is the bottom sheet's own class
                    // name.
                    show(this@FavoritesFragment.parentFragmentManager, this::class.java.name)
                }
            true
        }
        else -> false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is suspended while the view is below STARTED and is cancelled with the view
        // lifecycle, so updateUi never touches a stopped or destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        setupListeners()
        observeNavigateToSearch()
        setupPagination()
        binding.sleepingView.emptyText.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
        // Called without arguments for the first page; later pages arrive through setupPagination
        // with an offset and total.
        viewModel.loadData()
    }

    private fun setupListeners() {
        // A tap navigates straight to the record screen, passing the item id and the LISTS search
        // source.
        binding.recordListView.setOnItemClickResource { item ->
            findNavController().navigate(
                ListsDirections.actionToRecord(
                    item.id,
                    SearchSource.LISTS.value,
                    null,
                    null,
                    false,
                    false
                )
            )
        }
        binding.recordListView.setOnClickRemoveSelected { confirmUnfollowSelected(it) }
    }

    private fun observeNavigateToSearch() {
        // getContentIfNotHandled hands out the content once, so observing again after a recreation
        // does not deliver the same search result twice.
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { searchResultUi ->
                onSearchResult?.invoke(searchResultUi)
            }
        }
    }

    private fun setupPagination() {
        binding.recordListView.setLoadNextPage { offset, total ->
            viewModel.loadData(offset, total)
        }
    }

    private fun confirmUnfollowAll() {
        showAlertDialogWithNegative(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.LISTS_CONFIRM_DELETE_ALL_ITEMS,
            R.string.REUSABLE_KEY_DELETE,
            {
                // Only the positive button unfollows; cancel leaves the list untouched.
                viewModel.notifyUnfollowAll()
            },
            R.string.REUSABLE_KEY_CANCEL,
            { /*no-op*/ }
        )
    }

    private fun confirmUnfollowSelected(selectedId: List<String>) {
        showAlertDialogWithNegative(
            R.string.ALERT_TITLE_ATTENTION,
            if (selectedId.size == 1)
                R.string.REUSABLE_KEY_CONFIRM_DELETE
            else
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            R.string.REUSABLE_KEY_ACCEPT,
            {
                viewModel.notifyUnfollowSelectedItems(selectedId)
                // Selection mode ends only after confirmation, so cancelling keeps the current
                // selection.
                binding.recordListView.exitSelectionMode()
            },
            R.string.REUSABLE_KEY_CANCEL,
            { /*no-op*/ }
        )
    }

    private fun updateUi(state: UiState) {
        // An empty Loaded result hides the options menu, since there is nothing to select or
        // delete.
        if (state is UiState.Loaded) {
            binding.loadingView.visibility = View.GONE
            if (state.isEmpty)
                setHasOptionsMenu(false)
        } else if (state == UiState.Error) {
            binding.loadingView.visibility = View.GONE
            showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
        } else if (state == UiState.UnfollowError) {
            binding.loadingView.visibility = View.GONE
            showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            binding.recordListView.exitSelectionMode()
        } else if (state == UiState.Loading) {
            binding.loadingView.visibility = View.VISIBLE
        } else if (state is UiState.OpenRecord) {
            // Leaves selection mode and hides loading before handing the record to the host.
            binding.recordListView.exitSelectionMode()
            binding.loadingView.visibility = View.GONE
            onRecordOpened?.invoke(state.record)
        } else if (state == UiState.AllUnfollowed) {
            // Hides the menu and notifies the host; the loading view is left as it is.
            setHasOptionsMenu(false)
            onFollowingCleared?.invoke()
        }
    }

    fun setOnRecordOpened(callback: (record: FavoriteItem) -> Unit) {
        onRecordOpened = callback
    }

    fun setOnSearchResult(callback: (searchResultUi: SearchResultUi) -> Unit) {
        onSearchResult = callback
    }

    fun setOnFollowingCleared(callback: () -> Unit) {
        onFollowingCleared = callback
    }

    override fun refreshOnVisible() {
        // Turns the menu back on, because an empty list or a full unfollow may have turned it off,
        // and sets the action bar to color_02 rather than setupToolbar's color_06.
        setHasOptionsMenu(true)
        setActionBarColor(R.color.color_02)
        setMainActivityVisibility(true)
    }
}
