/*
 * Hosts a two-page challenges screen: a ViewPager2 with an active page and a history page, tied to
 * a TabLayout, plus a toolbar filter action shown only off the first page. onCreateView inflates
 * the binding once and returns the same root on later view recreations. onViewCreated registers a
 * page callback, collects the view model's state and attaches the tab mediator; onDestroyView
 * releases the callback, the mediator and the adapter. A filter picked in the dialog is stored in
 * the view model and pushed to the history page through the pager adapter.
 */
package velvitro.reader_kotlin.ui.challenges.views

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.options.BaseFragment
import challenges.ActiveChallengesFragment
import challenges.ChallengesDirections
import challenges.HistoryChallengesDialogFragment
import challenges.HistoryChallengesFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentChallengesMainBinding
import es.velvitro.paulchartres.R
import velvitro.reader.suggestPurchase.view.widgets.FloatingMenuFilterSuggestPurchase
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel.UiState
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengesMainFragment : BaseFragment() {

    private val viewModel by viewModel<ChallengesMainViewModel>()
    private var optionsMenu: Menu? = null
    private var filterDialog: HistoryChallengesDialogFragment? = null
    private lateinit var binding: FragmentChallengesMainBinding
    /**
     * Set on the first onCreateView and returned on every later call, so binding always points at
     * the same view hierarchy.
     */
    private var cachedView : View? = null
    private var pagerAdapter : ChallengesPagerAdapter? = null
    /**
     * Kept so onDestroyView can unregister the exact callback instance registered in
     * onViewCreated.
     */
    private var pageChangeCallback : ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once and reused when the fragment view is recreated
        if(cachedView == null){
            binding = FragmentChallengesMainBinding.inflate(inflater, container, false)

            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            cachedView = binding.root
        }
        // Throws ClassCastException if the host is not an AppCompatActivity; this runs on every
        // view creation, so the toolbar is set as the action bar again each time.
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.includedToolbar.toolbar)
        setScreenTitle(getString(R.string.CHALLENGES_SECTION_TITLE))

        return cachedView
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.optionsMenu = menu
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onDestroy() {
        // binding is lateinit and stays unset if onCreateView never ran, so the check avoids an
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) binding.unbind()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached view outlives each view lifecycle, so listeners and the adapter are cleared
        // here; otherwise the next onViewCreated would stack a second callback and mediator on the
        // same pager.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        tabMediator?.detach()
        binding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Invalidating the menu triggers onPrepareOptionsMenu, which recomputes the filter
                // item's visibility for the new page.
                activity?.invalidateOptionsMenu()
                if (position == 1){
                    // The Koin delegate resolves Analytics only when it is first read on the next
                    // line.
                    val analytics: Analytics by inject()
                    analytics.trackEvent("EVENT_CHALLENGES_HISTORY")
                }
            }
        }
        binding.viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
        // Collection is suspended while the fragment's view is below STARTED, so updateUi never runs
        // on a stopped screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateView.collect {
                updateUi(it)
            }
        }
        setupTabs()
    }

    private fun setupTabs() {
        // Title order must match the adapter positions: index 0 is the active page, index 1 the
        // history page.
        var tabsTitle = listOf(R.string.CHALLENGES_ACTIVES_SECTION_TITLE,
            R.string.CHALLENGES_HISTORY_SECTION_TITLE)
        pagerAdapter = ChallengesPagerAdapter(this)
        binding.viewPager?.adapter = pagerAdapter

        // The mediator calls this lambda once per tab, e.g. position 1 gets the history title.
        tabMediator = TabLayoutMediator(binding.tabLayout!!, binding.viewPager!!) { tab, position ->
            tab.text = getString(tabsTitle[position])
        }.apply { attach() }
    }

    fun updateUi(state: UiState) {
        when(state) {
            UiState.Loading -> {}
            UiState.Content -> {}
            UiState.Error -> {}
        }
    }


    /**
     * Returns true only for the filter item; false lets other handlers process any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_filter){
            val analytics: Analytics by inject()
            analytics.trackEvent("EVENT_FILTER_CHALLENGES_BUTTON")
            showFilterDialog()
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (menu.findItem(R.id.action_filter) != null) {
            val filterOption = menu.findItem(R.id.action_filter)
            // The item is hidden on page 0 and shown on every other page.
            filterOption.isVisible = binding.viewPager?.currentItem != 0
        }

        super.onPrepareOptionsMenu(menu)
    }

    private fun showFilterDialog() {
        val fragManager = requireActivity().supportFragmentManager
        // A new dialog is built on each tap, seeded with the filter currently held by the view
        // model.
        filterDialog = HistoryChallengesDialogFragment(viewModel.historyTypeViewSelected)
        filterDialog?.setOnFilterSelected { filterType : HistoryChallengesViewModel.HistoryFilter ->
            viewModel.historyTypeViewSelected = filterType
            // If the history page has not been created yet, historyFragment is null and this does
            // nothing; the choice still survives in the view model.
            pagerAdapter?.onHistoryTypeSelected(filterType)
        }
        filterDialog?.show(fragManager, FloatingMenuFilterSuggestPurchase::class.java.name)
    }


    /**
     * Keeps references to the page instances so later calls can reach them, such as the filter
     * update and the navigation action.
     */
    inner class ChallengesPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){
        private var activeChallengesFragment : ActiveChallengesFragment? = null
        private var historyFragment : HistoryChallengesFragment? = null

        init {
            // Pages that the fragment manager restored were not made by createFragment.
            fragment.childFragmentManager.fragments.forEach {
                // Restored active pages get the navigation action here, as createFragment does for
                // new ones.
                if (it is ActiveChallengesFragment) activeChallengesFragment = it.also(::setPendingAction)
                else if (it is HistoryChallengesFragment) historyFragment = it
            }
        }

        override fun getItemCount(): Int {
            // Any position other than 0 or 1 makes createFragment throw IllegalArgumentException.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> {
                    if(activeChallengesFragment == null) {
                        activeChallengesFragment = ActiveChallengesFragment.newInstance().also(::setPendingAction)
                    }
                    activeChallengesFragment!!
                }

                1 -> {
                    if (historyFragment == null){
                        historyFragment = HistoryChallengesFragment.newInstance()
                    }
                    historyFragment!!
                }
                else -> throw IllegalArgumentException("Invalid position")
            }
        }

        /**
         * As an inner class, this uses the host fragment's NavController, so the action navigates
         * from the challenges screen.
         */
        private fun setPendingAction(page: ActiveChallengesFragment) {
            page.setPendingAction {
                findNavController().navigate(ChallengesDirections.toChallenges())
            }
        }

        fun onHistoryTypeSelected(type: HistoryChallengesViewModel.HistoryFilter) {
            historyFragment?.setHistoryFilter(type)
        }
    }

    fun doNothing(){}
}
