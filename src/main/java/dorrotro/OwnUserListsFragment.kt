/*
 * Fragment that shows the user's own lists and a paged favorites list, both backed by
 * OwnUserListsViewModel through data binding. onCreateView attaches the view model to the binding,
 * and onViewCreated starts collecting the view state and wires the views and navigation observers.
 * The view model's one-shot navigation events are forwarded to the callbacks the host sets.
 * onResume clears and reloads favorites and lists, and an OK result from the edit-list activity
 * reloads the lists again. The public methods hand list and favorite edits straight to the view
 * model.
 */
package dorrotro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentOwnUserListsBinding
import app.options.BaseFragment
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import favorites.FavoriteItem
import es.velvitro.paulchartres.R
import userlists.UserListItem
import analytics.Analytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OwnUserListsFragment : BaseFragment(false) {
    private lateinit var _rootView: View
    /**
     * Kotlin lazy inflates this once on first access and keeps the same binding for the fragment's
     * whole lifetime.
     */
    private val binding: FragmentOwnUserListsBinding by lazy {
        FragmentOwnUserListsBinding.inflate(layoutInflater)
    }
    private val viewModel: OwnUserListsViewModel by viewModel()
    /**
     * Host-supplied callbacks; each stays null until set, and a null callback makes the matching
     * event do nothing.
     */
    var onResourceClick: ((String) -> Unit)? = null
    var onCountChanged: ((Int) -> Unit)? = null
    var onSearchResultClick: ((SearchResultUi) -> Unit)? = null
    /**
     * Registered as a property initializer, so it runs at construction, before the fragment
     * starts, as AndroidX requires for registerForActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root
        binding.emptyUserLists.userSectionTitle.text = getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)

        return _rootView
    }

    override fun onResume() {
        // Reload runs before super.onResume, so each return to the screen clears favorites and
        // requests fresh data.
        this.reloadAll()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenResumed suspends collection while the view is below RESUMED and continues it
        // on return.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewState.collect(::updateUi)
        }
        setupViews()
        observeNavigation()
    }

    private fun updateUi(uiState: OwnUserListsViewModel.UiState) {
        postToUiThread {
            when (uiState) {
                // Error changes no view, so a spinner shown by an earlier Loading stays visible.
                OwnUserListsViewModel.UiState.Error -> {}
                OwnUserListsViewModel.UiState.Loading -> binding.pbLoading.visibility = View.VISIBLE
                is OwnUserListsViewModel.UiState.Content -> {
                    binding.pbLoading.visibility = View.GONE
                    // A null adapter gives null == 0, which is false, so the state alone decides;
                    // an adapter with zero items shows the empty view even for non-empty state.
                    val value = uiState.isEmpty() || binding.myUserListFavoritesRv.adapter?.itemCount == 0
                    binding.emptyUserLists.root.visibility = if (value) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                OwnUserListsViewModel.UiState.Loaded -> binding.pbLoading.visibility = View.GONE
            }
        }
    }

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                onCountChanged?.invoke(it)
            }
        }
        viewModel.navigateToResource.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                onResourceClick?.invoke(it)
            }
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The Koin delegate resolves Analytics only when first read inside this handler.
                val analytics: Analytics by inject()
                analytics.trackEvent("EVENT_CALL_TO_ACTION_FAVORITES")
                onSearchResultClick?.invoke(it)
            }
        }
        viewModel.navigateAddList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { add ->
                if (add) {
                    val analytics: Analytics by inject()
                    analytics.trackEvent("EVENT_NEW_LIST")
                    resultLauncher.launch(EditUserListActivity.newIntent(requireContext()))
                    // Called right after launch so the slide animation applies to the opening edit
                    // activity.
                    requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }
        // count is passed twice: once to pick the plural form and once as the format argument.
        viewModel.favoriteElements.observe(viewLifecycleOwner) { count ->
            binding.myUserListFavoritesCount.text = resources.getQuantityString(
                R.plurals.LISTS_ITEMS,
                count,
                count
            )
        }
    }

    private fun setupViews() {
        binding.myUserListFavoritesRv.isNestedScrollingEnabled = false
        binding.myUserListFavoritesRv.layoutManager = LinearLayoutManager(requireContext())
        // Item clicks pass only the record's recordId to the host.
        binding.rvFavorites.setOnItemClickResource {
            onResourceClick?.invoke(it.recordId)
        }
        binding.emptyFavorites.title.text = getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        binding.emptyFavorites.btnSearch.text = getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        binding.emptyFavorites.btnSearch.setOnClickListener {
            viewModel.sendRequestSearch()
        }

        // The view model takes the size first and a page number, not an offset
        binding.rvFavorites.setLoadNextPage { offset, size ->
            viewModel.loadFavorites(size, offset / size)
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the shown lists unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    fun resetFavorites() {
        // Records are cleared first so the reload refills the list from its first page rather than
        // appending.
        binding.rvFavorites.clearRecords()
        viewModel.loadFavorites()
    }

    fun reloadFavorites() {
        binding.rvFavorites.clearRecords()
        viewModel.loadFavorites()
    }

    /**
     * Favorites reload first, then the lists; onResume reaches both through here.
     */
    fun reloadAll() {
        this.reloadFavorites()
        viewModel.loadData()
    }

    fun removeFavoriteRecord(favoriteRecord: FavoriteItem) {
        viewModel.deleteFavoriteFromList(favoriteRecord)
    }

    /**
     * The index is passed through unchanged; its meaning is set by the view model.
     */
    fun removeRecordFromList(index: Int, userListItem: UserListItem) {
        viewModel.deleteRecordFromList(index, userListItem)
    }

    fun addRecordToList(index: Int, userListItem: UserListItem) {
        viewModel.insertRecordIntoList(index, userListItem)
    }

    fun refreshLists(userListsUi: UserListsUi) {
        viewModel.refresh(userListsUi)
    }

    fun removeUserList(userListsUi: UserListsUi) {
        viewModel.removeListUser(userListsUi)
    }

    companion object {
        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle.
         */
        fun create(): OwnUserListsFragment = OwnUserListsFragment()
    }
}
