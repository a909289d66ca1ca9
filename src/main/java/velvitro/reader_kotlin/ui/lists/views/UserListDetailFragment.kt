/*
 * Shows one user list and lets the user follow it, share it, edit it, delete it, or remove items
 * from it. The list id comes from the fragment arguments, and the view model reloads the list on
 * every resume. Results come back two ways: a UiState flow, collected while the view is started,
 * and LiveData for follow state, search navigation and share visibility. The options menu is
 * inflated from the cached follow state and rebuilt through invalidateOptionsMenu. A host fragment
 * registers callbacks through the setters and is notified after follow, removal, deletion and
 * search events.
 */
package velvitro.reader_kotlin.ui.lists.views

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
import app.options.BaseFragment
import app.options.BottomSheetOptionsDialog as OptionsBottomSheet
import app.options.OptionsDialog
import app.databinding2.FragmentUserListDetailBinding
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import events.Event
import directions.ListsDirections
import directions.UserListsFragmentDirections
import search.SearchSource
import userlists.UserListItem
import analytics.Analytics
import extensions.isPhone
import extensions.shareMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListDetailFragment : BaseFragment() {

    private val viewModel by viewModel<UserListDetailViewModel>()
    /**
     * Assigned only in onCreateOptionsMenu, so updateShareMenuVisibility checks isInitialized
     * because LiveData can deliver before the menu exists.
     */
    private lateinit var menu: Menu
    private lateinit var _rootView: View

    /**
     * Starts as GONE, so share stays hidden until the view model reports VISIBLE.
     */
    private var visibility: Int = View.GONE

    /**
     * Null means the follow state is not known yet, which selects the plain menu without follow
     * items.
     */
    private var followed: Boolean? = null
    private val eventTracker: Analytics by inject()

    /**
     * Nullable host callbacks: while unset, the matching event is silently dropped.
     */
    private var onResourcesRemoved: ((Int, UserListItem) -> Unit)? = null
    private var onSearchResult: ((SearchResultUi) -> Unit)? = null
    private var onFollowToggled: (() -> Unit)? = null
    private var onListUpdated: ((UserListsUi) -> Unit)? = null

    override fun refreshOnVisible() {
        // Enabling the options menu here is what makes onCreateOptionsMenu run for this fragment.
        setHasOptionsMenu(true)
        setActionBarColor(R.color.color_02)
        setMainActivityVisibility(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so items already in the shared menu are not duplicated when this fragment
        // inflates its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        when (followed) {
            null -> inflater.inflate(R.menu.lists_detail_menu, menu)
            true -> {
                inflater.inflate(R.menu.lists_detail_menu_followed, menu)
            }
            false -> {
                inflater.inflate(R.menu.lists_detail_menu_un_followed, menu)
            }
        }

        // Only the follow and unfollow menus carry these items, and they use action views. A click
        // on an action view does not reach onOptionsItemSelected, so the listener is attached to
        // the view directly.
        if (followed != null) {
            val size = menu.size()

            for (i in 0 until size) {
                val item = menu.getItem(i)
                if (item.itemId == R.id.ic_menu_un_followed || item.itemId == R.id.ic_menu_followed) {
                    val actionView = item.actionView
                    actionView?.setOnClickListener {
                        onFollowClick(it)
                    }
                }
            }
        }

        // Kept so that visibility changes arriving later can reach the menu; the current share
        // visibility is applied at once.
        this.menu = menu
        updateShareMenuVisibility()
        tintMenu(this.menu, R.color.color_06)
    }

    private lateinit var binding: FragmentUserListDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserListDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner  = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root

        // Throws ClassCastException unless the host is an AppCompatActivity; this fragment's
        // toolbar becomes the activity's action bar.
        val appCompat = this.requireActivity() as AppCompatActivity
        appCompat.setSupportActionBar(binding.toolbarLayout.toolbar)
        setupToolbar("", true, R.color.color_06)

        return _rootView
    }

    override fun onDestroyView() {
        // Unbinds before super so the binding stops observing the destroyed view lifecycle.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Leaving selection mode on hide keeps a selection from surviving into the next time
            // the list is shown.
            if (binding.recordListView.isSelectionActive()) binding.recordListView.exitSelectionMode()
        } else setupToolbar("", true, R.color.color_06)
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Options 1, 2 and 3 mean edit, select items and delete the list, the same in the
            // phone bottom sheet and the tablet dialog. Edit dismisses after starting the
            // activity, using dismissAllowingStateLoss, which does not throw if state was already
            // saved.
            R.id.ic_menu_options -> {
                eventTracker.registerEvent("EVENT_TITLES_LIST_MENU")
                if (requireActivity().isPhone()) {
                    val bottomSheet = OptionsBottomSheet.newInstance(viewModel.getMenuOptions())
                    bottomSheet.setOptionSelectedCallback {
                        when (it.id) {
                            1 -> {
                                openEditList()
                                bottomSheet.dismissAllowingStateLoss()
                            }
                            2 -> {
                                bottomSheet.dismiss()
                                eventTracker.registerEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordListView.enterSelectionMode()
                            }
                            3 -> {
                                bottomSheet.dismiss()
                                confirmDeleteList()
                            }
                        }
                    }

                    bottomSheet.show(parentFragmentManager, OptionsBottomSheet::class.java.name)
                } else {
                    val dialog = OptionsDialog.newInstance(viewModel.getMenuOptions())
                    dialog.setOptionSelectedCallback {
                        when (it.id) {
                            1 -> {
                                openEditList()
                                dialog.dismissAllowingStateLoss()
                            }
                            2 -> {
                                dialog.dismiss()
                                eventTracker.registerEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
                                binding.recordListView.enterSelectionMode()
                            }
                            3 -> {
                                dialog.dismiss()
                                confirmDeleteList()
                            }
                        }
                    }
                    dialog.show(parentFragmentManager, dialog::class.java.name)
                }
                true
            }
            R.id.ic_menu_share -> {
                eventTracker.registerEvent("EVENT_SHARE_LIST_BUTTON")
                // The share text is built entirely by the view model.
                requireContext().shareMessage(viewModel.getSharedMessageList())
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the edit activity.
        viewModel.loadData(requireArguments().getInt(ARG_LIST_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenStarted suspends collection below STARTED, so Toasts and progress changes are
        // applied only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }

        bindClickListeners()
        observeViewModel()
        binding.emptyView.emptyText.setText(R.string.LISTS_EMPTY_LIST)

        eventTracker.registerEvent("EVENT_OPEN_LIST")
    }

    private fun bindClickListeners() {
        binding.recordListView.setOnItemClickResource {
            // The record action depends on which graph is current: inside userListsFragment it
            // uses that fragment's directions, otherwise ListsDirections, with identical
            // arguments.
            val nav = findNavController().currentDestination
            if (nav != null && nav.id == R.id.userListsFragment) {
                findNavController().navigate(
                    UserListsFragmentDirections.actionToRecord(it.recordId, SearchSource.LISTS.value, null, null, false, false)
                )
            } else {
                findNavController().navigate(
                    ListsDirections.actionToRecord(it.recordId, SearchSource.LISTS.value, null, null, false, false)
                )
            }
        }

        // Receives the selected item ids and deletes them only after confirmation.
        binding.recordListView.setOnClickRemoveResources {
            confirmDeleteResources(it)
        }
    }

    private fun observeViewModel() {
        // Observers
        viewModel.followed.observe(viewLifecycleOwner) {
            onFollowedChanged(it)
        }

        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            onNavigateToSearch(it)
        }

        viewModel.visibilityShared.observe(viewLifecycleOwner) {
           onVisibilityShared(it)
        }
    }

    private fun onFollowedChanged(it: Boolean?) {
        followed = it
        // Invalidating forces onCreateOptionsMenu to re-inflate the variant that matches the new
        // follow state.
        requireActivity().invalidateOptionsMenu()
    }

    private fun onNavigateToSearch(it: Event<SearchResultUi>) {
        // When getContentIfNotHandled yields null, the handler returns without calling the host.
        onSearchResult?.invoke(it.getContentIfNotHandled() ?: return)
    }

    private fun onVisibilityShared(it: Int) {
        // Stored so that a menu created later gets the same visibility, then applied now if the
        // menu exists.
        visibility = it
        updateShareMenuVisibility()
    }

    private fun confirmDeleteResources(list: List<Int>) {
        showAlertDialogWithNegative(
            R.string.REUSABLE_KEY_DELETE_TITLE,
            if (list.size > 1) R.string.LISTS_CONFIRM_DELETE_SEVERAL_TITLES else R.string.REUSABLE_KEY_CONFIRM_DELETE_TITLE,
            R.string.REUSABLE_KEY_DELETE,
            {
                // Cancel does nothing; confirm asks the view model to remove the ids from the list
                // named by the argument id.
                viewModel.notifyDeleteItems(list, requireArguments().getInt(ARG_LIST_ID))
            },
            R.string.REUSABLE_KEY_CANCEL,
            {
            })
    }

    private fun openEditList() {
        eventTracker.registerEvent("EVENT_EDIT_LIST")
        // Started on the activity, so the result goes to the activity's onActivityResult, not this
        // fragment's.
        requireActivity().startActivityForResult(
            EditUserListActivity.newIntent(
                context = requireContext(),
                userList = viewModel.getUserListUi()
            ),
            3020
        )
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * If the view model's isKB() is true, share is always hidden. Otherwise the empty_view item is
     * hidden and share follows visibility: VISIBLE shows it, GONE hides it, and INVISIBLE leaves
     * it unchanged. Nothing happens before the menu exists or when it has no share item.
     */
    private fun updateShareMenuVisibility() {
        if (::menu.isInitialized) {
            if (menu.findItem(R.id.ic_menu_share) != null) {
                if (viewModel.isKB()) {
                    menu.findItem(R.id.ic_menu_share)?.isVisible = false
                } else {
                    menu.findItem(R.id.empty_view)?.isVisible = false

                    if (visibility == View.VISIBLE) {
                        menu.findItem(R.id.ic_menu_share)?.isVisible = true
                    } else if (visibility == View.GONE) {
                        menu.findItem(R.id.ic_menu_share)?.isVisible = false
                    }
                }
            }
        }
    }

    private fun updateUi(it: UserListDetailViewModel.UiState) {
        when (it) {
            is UserListDetailViewModel.UiState.Followed -> {
                // Followed: the Toast text follows the new value (true gives the follow message),
                // then the host is told so it can refresh.
                Toast.makeText(
                    requireContext(), if (it.value) R.string.LISTS_TOAST_FOLLOW_LIST else R.string.LISTS_TOAST_UNFOLLOW_LIST,
                    Toast.LENGTH_SHORT
                ).show()
                onFollowToggled?.invoke()
            }
            is UserListDetailViewModel.UiState.ResourcesRemoved -> {
                // ResourcesRemoved: ends selection mode and passes the state's count and position
                // to the host.
                binding.recordListView.exitSelectionMode()
                binding.progressBar.visibility = View.GONE
                onResourcesRemoved?.invoke(it.count, it.position)
            }

            UserListDetailViewModel.UiState.Deleted -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), R.string.LISTS_SUCCESSFUL_DELETION, Toast.LENGTH_SHORT).show()
                // Deleted: the host gets the list before leaving via back; the !! throws if the
                // view model no longer holds the list.
                onListUpdated?.invoke(viewModel.getUserListUi()!!)
                requireActivity().onBackPressed()
            }

            UserListDetailViewModel.UiState.Loading -> {
                // Loading is the only state that shows the progress bar; every other state that
                // touches it hides it.
                binding.progressBar.visibility = View.VISIBLE
            }

            UserListDetailViewModel.UiState.Error -> {
                binding.progressBar.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            is UserListDetailViewModel.UiState.Hidden -> {
                binding.progressBar.visibility = View.GONE
            }

            is UserListDetailViewModel.UiState.Toast -> {
                // Uses LENGTH_LONG, unlike the other Toasts here, and leaves the progress bar as
                // it was.
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun confirmDeleteList() {
        showAlertDialogWithNegative(
            R.string.ALERT_TITLE_ATTENTION,
            R.string.LISTS_DELETE_LIST_ALERT,
            R.string.STRING_DELETE_BUTTON,
            {
                // Deletion happens only after confirmation; the outcome arrives later as Deleted
                // or Error through updateUi.
                viewModel.notifyDeleteList(requireArguments().getInt(ARG_LIST_ID))
            },
            R.string.REUSABLE_KEY_CANCEL, {})
    }

    /**
     * Public entry points let a host change or reload the list without going through this
     * fragment's UI.
     */
    fun deleteRecord(userListItem: UserListItem) {
        viewModel.deleteRecordFromList(userListItem)
    }

    fun addRecord(userListItem: UserListItem) {
        viewModel.insertRecordIntoList(userListItem)
    }

    fun loadUserList(userListsUi: UserListsUi) {
        viewModel.loadData(userListsUi)
    }

    /**
     * Each setter replaces the previous callback, and passing null clears it.
     */
    fun setOnResourcesRemoved(block: ((count: Int, models: UserListItem) -> Unit)?) {
        onResourcesRemoved = block
    }

    fun setOnSearchResult(block: ((SearchResultUi) -> Unit)?) {
        onSearchResult = block
    }

    fun setOnFollowToggled(block: (() -> Unit)?) {
        onFollowToggled = block
    }

    fun setOnListUpdated(block: ((UserListsUi) -> Unit)?) {
        onListUpdated = block
    }

    private fun onFollowClick(view: View) {
        // The outcome reaches the UI as a Followed state, and the followed LiveData then rebuilds
        // the menu.
        viewModel.followOrUnFollow()
    }

    companion object {
        private const val ARG_LIST_ID = "arg_list_id"

        /**
         * This factory is the only place the list id is set; without it, requireArguments throws
         * in onResume.
         */
        fun newInstance(listId: Int): UserListDetailFragment {
            return UserListDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LIST_ID, listId)
                }
            }
        }
    }
}
