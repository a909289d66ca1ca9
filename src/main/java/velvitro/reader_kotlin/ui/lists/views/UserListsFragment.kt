/*
 * Hosts a two-page tab screen (own lists and followed content) and slides detail screens over it
 * in a secondary frame. onCreateView builds the outer MainBinding once, puts the tab layout inside
 * its primary frame, then wires the tabs, a back-press callback and the toolbar. onViewCreated
 * collects the view model's states: one shows a no-connection view, and another opens the list id
 * passed in the arguments. openList picks favorites (-1), authors (-2) or a list detail and pushes
 * it onto the child back stack, with callbacks that forward changes to the pages through
 * PagerAdapter. handleBackPressed decides which nested fragment consumes a press and restores the
 * tabs when the stack empties.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import databinding.MainBinding
import databinding.UserListsBinding
import app.options.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.paulchartres.R
import favorites.views.FavoritesFragment
import jalrodex.JalroDexDetailFragment
import dorrotro.DorroTroFragment
import dorrotro.OwnUserListsFragment
import directions.UserListsFragmentDirections
import search.SearchSource
import velvitro.reader.main.view.MainContainerFragment
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import userlists.UserListItem
import secondary.SecondaryFragmentHost
import analytics.Analytics
import events.Event
import favorites.FavoriteItem
import hg.FollowedAuthor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserListsFragment : BaseFragment() {

    private val viewModel: UserListsViewModel by viewModel()
    /**
     * The binding is created lazily and kept for the fragment's whole life, so it outlives view
     * recreation; its root is added to the primary frame only on the first onCreateView.
     */
    private val binding: UserListsBinding by lazy {
        UserListsBinding.inflate(layoutInflater)
    }

    private lateinit var mainBinding: MainBinding
    private lateinit var _rootView: View
    private lateinit var errorConnectionView: View
    private lateinit var disconnectionView: View
    /**
     * Kept across onCreateView calls; when it is non-null, the outer layout is reused rather than
     * inflated again, so mainBinding always stays the one from the first inflation.
     */
    private var fragmentView: View? = null
    private var pagerAdapter: PagerAdapter? = null
    private var userListDetailFragment: UserListDetailFragment? = null
    private var authorsFragment: JalroDexDetailFragment? = null
    private var favoritesFragment: FavoritesFragment? = null

    /**
     * True only while this fragment is attached and an attached fragment sits in the secondary
     * frame; the lookup is repeated after the null check, so the !! relies on the frame content
     * not changing in between.
     */
    private fun isSecondaryFragmentShown(): Boolean {
        return isAdded && childFragmentManager.findFragmentById(R.id.secondary_framelayout) != null &&
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!.isAdded
    }

    private fun setupTabs() {
        // Titles are indexed by page position, so this order must match
        // PagerAdapter.createFragment: 0 is the own-lists page, 1 the followed page.
        val tabsTitle = listOf(R.string.LISTS_MY_LISTS_SECTION_TITLE, R.string.REUSABLE_KEY_FOLLOWING)
        pagerAdapter = PagerAdapter(this)
        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }.attach()
    }

    /**
     * Each call creates and pushes a new favorites screen, so opening it twice stacks two
     * instances; its callbacks route changes back into the own-lists page.
     */
    private fun setupFavorites() {
        favoritesFragment = FavoritesFragment.newInstance()
        favoritesFragment?.setOnFollowingCleared {
            pagerAdapter?.clearFavorites()
        }
        favoritesFragment?.setOnSearchResult { result ->
            navigateToSearchResult(result)
        }
        favoritesFragment?.setOnRecordOpened { record ->
            pagerAdapter?.addFavoriteRecord(record)
        }
        // The let yields the class name while the fragment exists and null otherwise; the fragment
        // was just assigned, so the tag is the class name.
        showSecondaryFragment(favoritesFragment, favoritesFragment?.let { FavoritesFragment::class.java.name })
    }

    private fun setupAuthors() {
        authorsFragment = JalroDexDetailFragment.newInstance()
        authorsFragment?.setOnItemClick { followedAuthor ->
            pagerAdapter?.unfollowAuthor(followedAuthor)
        }
        authorsFragment?.setOnSearchResult {
            navigateToSearchResult(it)
        }
        authorsFragment?.setOnContentSelected { followedAuthor ->
            pagerAdapter?.followAuthor(followedAuthor)
        }
        authorsFragment?.setOnUnfollowed {
            // Analytics is resolved through Koin only when the unfollow-all callback fires, not
            // during setup.
            val analytics: Analytics by inject()
            analytics.track("EVENT_AUTHORS_LIST_UNFOLLOW_ALL")
            pagerAdapter?.unfollowAllAuthors()
        }
        showSecondaryFragment(authorsFragment, authorsFragment?.let { JalroDexDetailFragment::class.java.name })
    }

    private fun navigateToSearchResult(result: SearchResultUi) {
        findNavController().navigate(
            UserListsFragmentDirections.actionToSearchResult(
                null,
                null,
                result,
                UserListsFragment.javaClass.name
            )
        )
    }

    /**
     * On the first push this hides the primary frame; on later pushes the current top stays in the
     * frame but is hidden from accessibility services, because add stacks the new fragment over it
     * instead of replacing it. Each push becomes its own back-stack entry named by tag, and a null
     * fragment throws at the !!.
     */
    private fun showSecondaryFragment(fragment: Fragment?, tag: String?) {
        if (!isSecondaryFragmentShown()) {
            setSecondaryVisibility(true)
        } else {
            val secondary = childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            secondary.requireView().importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS

        }
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.slide_out_right
            )
            .add(R.id.secondary_framelayout, fragment!!, tag)
            .addToBackStack(tag)
            .commit()
        // Runs the transaction at once so isSecondaryFragmentShown and handleBackPressed see the
        // new fragment immediately.
        childFragmentManager.executePendingTransactions()
    }

    private fun showUserListDetail(listId: Int) {
        userListDetailFragment = UserListDetailFragment.newInstance(listId)
        userListDetailFragment?.setOnListUpdated { list ->
            pagerAdapter?.updateUserListDetail(list)
        }
        userListDetailFragment?.setOnSearchResult { result ->
            navigateToSearchResult(result)
        }
        userListDetailFragment?.setOnResourcesRemoved { menuItemId, userListItem ->
            pagerAdapter?.updateFavoriteItem(menuItemId, userListItem)
        }
        userListDetailFragment?.setOnFollowToggled {
            pagerAdapter?.refreshAuthors()
        }
        // With list id 12 the tag is the class name followed by "12", so each list gets its own
        // back-stack name.
        val tag = userListDetailFragment?.let { UserListDetailFragment::class.java.name } + listId
        showSecondaryFragment(userListDetailFragment, tag)
    }

    /**
     * The primary frame's first child is the tab layout root added in onCreateView; showing a
     * secondary hides both that child (from accessibility) and the frame, and hiding it restores
     * both and re-applies the toolbar title.
     */
    private fun setSecondaryVisibility(visible: Boolean) {
        mainBinding.primaryFrame.getChildAt(0) //Hide first fragment from accessibility inspector
            .importantForAccessibility =
            if (visible) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
        mainBinding.primaryFrame.visibility = if (visible) View.GONE else View.VISIBLE

        if (!visible) {
            reapplyTitle()
        }
    }

    private fun navigateToAuthor(name: String) {
        findNavController().navigate(
            UserListsFragmentDirections.actionToRecord(
                name,
                SearchSource.LISTS.value,
                null,
                null,
                false,
                false
            )
        )
    }

    /**
     * Loading and any other state change nothing here. A Navigate carrying true opens the list id
     * from the arguments: for id 5 the arguments are cleared and openList(5) runs, so a later
     * Navigate does not reopen it. newInstance stores 0, and the ids -1 and -2 also fail the
     * listId > 0 check, so neither favorites nor authors can be opened this way.
     */
    private fun updateUi(event: Event<UserListsViewModel.UiState>) {
        val uiState = event.content
        when (uiState) {
            UserListsViewModel.UiState.Loading -> Unit
            UserListsViewModel.UiState.NoConnection -> {
                showErrorView(errorConnectionView)
            }
            is UserListsViewModel.UiState.Navigate -> {
                val arg = uiState.value
                if (arg is Boolean) {
                    if (arg && requireArguments().containsKey("key_arg_list_id")) {
                        val listId: Int = requireArguments().getInt("key_arg_list_id", 0)
                        if (listId > 0) {
                            requireArguments().clear()
                            openList(listId)
                        }
                    }
                }
            }
            else -> Unit
        }

    }

    fun updateUserLists(userListsUi: UserListsUi) {
        pagerAdapter?.updateUserLists(userListsUi)
    }

    /**
     * Forwards to the own-lists page (removeRecordFromList) and to the open detail screen, if any
     * (deleteRecord); removeUserListItem below pairs addRecordToList with addRecord.
     */
    fun updateUserListItem(menuItemId: Int, userListItem: UserListItem) {
        pagerAdapter?.updateFavoriteItem(menuItemId, userListItem)
        userListDetailFragment?.deleteRecord(userListItem)
    }

    fun removeUserListItem(menuItemId: Int, userListItem: UserListItem) {
        pagerAdapter?.removeFavoriteItem(menuItemId, userListItem)
        userListDetailFragment?.addRecord(userListItem)
    }

    /**
     * Each time the fragment becomes visible again, the connection is rechecked, which feeds a
     * fresh state into updateUi.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            checkConnection()
        }
    }

    /**
     * -1 and -2 are reserved for favorites and authors; every other value, including 0, opens the
     * detail screen for that id.
     */
    fun openList(listId: Int) {
        when (listId) {
            -1 -> setupFavorites()
            -2 -> setupAuthors()
            else -> showUserListDetail(listId)
        }
    }

    /**
     * Returns true when the press was consumed. The walk starts at the top of this fragment's
     * secondary frame and descends while the fragment in the nested secondary frame is a
     * MainContainerFragment, ending at the deepest container. That container first gets its own
     * handler, then its child stack is popped, then this fragment's stack is popped. If nothing is
     * shown, visibility is synced to the back stack and false lets the press continue.
     */
    fun handleBackPressed(): Boolean {
        if (isSecondaryFragmentShown()) {
            var parentFragment: Fragment =
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            var secondary: Fragment? = parentFragment.childFragmentManager
                .findFragmentById(R.id.secondary_framelayout)
            while (secondary is MainContainerFragment) {
                parentFragment = secondary
                secondary = secondary.childFragmentManager
                    .findFragmentById(R.id.secondary_framelayout)
            }
            //Trying to send backpress to the right fragment, from activity to any substructure level.
            var handled = if (parentFragment is SecondaryFragmentHost)
                parentFragment.handleBackPress()
            else
                false

            // Pops only when the container holds more than one child, so its sole content fragment
            // is never popped away this way.
            if (!handled && parentFragment.childFragmentManager.fragments.size > 1) {
                //Check if there is any fragment in its way to receive the backpress.
                handled = parentFragment.childFragmentManager.popBackStackImmediate()
            }
            if (!handled) {
                // If this fragment is where we show a secondary fragment, try to remove it and exit.
                handled = childFragmentManager.popBackStackImmediate()
                val secondaryFr =
                    childFragmentManager.findFragmentById(R.id.secondary_framelayout)
                if (secondaryFr != null && secondaryFr.isAdded) {
                    //there is still another fragment in the stack
                    secondaryFr.onHiddenChanged(false)
                } else {
                    setSecondaryVisibility(false)
                }
            }
            return handled
        }
        // With no secondary shown, the back stack is normally empty, so this restores the tabs and
        // their accessibility.
        setSecondaryVisibility(childFragmentManager.backStackEntryCount > 0)
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _rootView = binding.root

        if (fragmentView == null) {
            // Inflate the layout for this fragment
            mainBinding = MainBinding.inflate(inflater, container, false)
            mainBinding.lifecycleOwner = this
            fragmentView = mainBinding.root

            disconnectionView = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.view_disconnection, container, false)

            // Runs only on the first inflation; on later calls _rootView is already inside the
            // reused primary frame.
            mainBinding.primaryFrame.addView(_rootView)
        }
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.mainToolbar.toolbar)
        setupTabs()

        // When the screen does not consume the press, the callback disables itself and
        // re-dispatches so the next handler in line receives it instead of this callback again,
        // then re-enables itself for the next press.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A press that this screen doesn't handle goes on to the next handler (the navigation's).
                if (!handleBackPressed()) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // recreation does not stack duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        setupToolbar(
            title = getString(R.string.LISTS_FILTER_NAME),
            showBackButton = false
        )

        // Inflated again on each onCreateView with no parent, so showErrorView can attach it to
        // noConnectionView.
        errorConnectionView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.view_disconnection, null, false)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenResumed suspends collection while the view is below RESUMED, so states are
        // handled only while the screen is in front.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewState.collect {
                updateUi(it)
            }
        }

        // Swiping is turned off, so pages change only through the tabs; with saving disabled, the
        // pager does not save or restore its own state.
        binding.pager.isUserInputEnabled = false
        binding.pager.isSaveEnabled = false
        checkConnection()
    }

    /**
     * Runs on the UI thread; removing all views first keeps a single error view, and bringToFront
     * draws it above the primary frame.
     */
    private fun showErrorView(errorView: View) {
        requireActivity().runOnUiThread {
            mainBinding.noConnectionView.removeAllViews()
            mainBinding.noConnectionView.addView(errorView)
            mainBinding.noConnectionView.visibility = View.VISIBLE
            mainBinding.noConnectionView.bringToFront()
        }
    }

    fun checkConnection() {
        viewModel.checkedInternetConnection()
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserListsFragment {
            // The stored id 0 fails updateUi's listId > 0 check, so a default instance opens
            // nothing automatically.
            return UserListsFragment().apply {
                arguments = Bundle().also {
                    it.putInt("key_arg_list_id", 0)
                }
            }
        }
    }

    /**
     * Keeps references to both pages so the outer fragment can forward updates to them; as an
     * inner class its page callbacks can call openList and the navigate methods directly.
     */
    inner class PagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private var ownListsFragment: OwnUserListsFragment? = null
        private var followedListsFragment: DorroTroFragment? = null

        /**
         * Without this, restored pages would carry no callbacks and the forwarding methods below
         * would find null references.
         */
        init {
            // Pages that the fragment manager restored were not made by createFragment.
            fragment.childFragmentManager.fragments.forEach {
                if (it is DorroTroFragment) createFollowedListsFragment(it)
                else if (it is OwnUserListsFragment) createOwnListsFragment(0, it)
            }
        }

        /**
         * Always exactly two pages, matching the two tab titles.
         */
        override fun getItemCount(): Int = 2

        /**
         * Position 1 gets the followed page; any other position gets an own-lists page.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                createFollowedListsFragment()
            } else {
                createOwnListsFragment(position)
            }
        }

        /**
         * By default a new page is created; init passes a restored one instead, and either way it
         * is stored and wired with the same listeners.
         */
        private fun createFollowedListsFragment(page: DorroTroFragment = DorroTroFragment.newInstance()): Fragment {
            followedListsFragment = page.also { f ->
                f?.setOnDetailClickListener { listId ->
                    openList(listId)
                }
                f?.setOnResourceClickListener { author ->
                    navigateToAuthor(author)
                }
                f?.setOnSearchClickListener { item ->
                    navigateToSearchResult(item)
                }
                // Adding an author reloads this same followed page through the outer adapter
                // reference.
                f?.setOnAddAuthorListener {
                    pagerAdapter?.refreshAuthors()
                }
                // Navigates to search with the author, the fixed "author:" string and this class's
                // name, bypassing navigateToSearchResult.
                f?.setOnAuthorClickListener { author ->
                    this@UserListsFragment.findNavController().navigate(
                        UserListsFragmentDirections.actionToSearchResult(
                            author,
                            "author:",
                            null,
                            UserListsFragment.javaClass.name,
                        )
                    )
                }
            }
            return followedListsFragment!!
        }

        /**
         * The page is stored only for position 0; createFragment and init both pass 0 here, so the
         * stored reference is always the latest own-lists page.
         */
        private fun createOwnListsFragment(position: Int, fragment: OwnUserListsFragment = OwnUserListsFragment.create()): Fragment {
            if (position == 0) {
                ownListsFragment = fragment
            }
            // The onCountChanged callback receives a list id and opens it like any other list.
            fragment?.onCountChanged = { listId ->
                openList(listId)
            }
            fragment?.onResourceClick = { resource ->
                navigateToAuthor(resource)
            }
            fragment?.onSearchResultClick = { item ->
                navigateToSearchResult(item)
            }
            return fragment!!
        }

        /**
         * Each forwarding method targets one page and does nothing while that page has not been
         * created yet.
         */
        fun unfollowAllAuthors() {
            followedListsFragment?.clearAuthors()
        }

        /**
         * Despite the pair of names, followAuthor forwards to removeAuthor and unfollowAuthor to
         * addAuthor on the followed page.
         */
        fun followAuthor(item: FollowedAuthor) {
            followedListsFragment?.removeAuthor(item)
        }

        fun addFavoriteRecord(selected: FavoriteItem) {
            ownListsFragment?.removeFavoriteRecord(selected)
        }

        fun updateFavoriteItem(menuItemId: Int, userListItem: UserListItem) {
            ownListsFragment?.removeRecordFromList(menuItemId, userListItem)
        }

        fun unfollowAuthor(authorToUnfollow: FollowedAuthor) {
            followedListsFragment?.addAuthor(authorToUnfollow)
        }

        fun removeFavoriteItem(menuItemId: Int, userListItem: UserListItem) {
            ownListsFragment?.addRecordToList(menuItemId, userListItem)
        }

        fun clearFavorites() {
            ownListsFragment?.resetFavorites()
        }

        fun refreshAuthors() {
            followedListsFragment?.reload()
        }

        fun updateUserLists(userListsUi: UserListsUi) {
            ownListsFragment?.refreshLists(userListsUi)
        }

        /**
         * A changed list reported by the detail screen is passed to removeUserList on the
         * own-lists page.
         */
        fun updateUserListDetail(it: UserListsUi) {
            ownListsFragment?.removeUserList(it)
        }
    }
}
