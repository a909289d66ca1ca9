/*
 * Builds a tabbed statistics screen: it inflates the tablet binding, installs its toolbar as the
 * activity's action bar, and attaches a two-tab ViewPager to a TabLayout. It then collects the
 * view model's state, toggles the loading view and either shows an empty view or feeds data to the
 * pager adapter. Action buttons and the share menu item forward the current page index to the base
 * class. Order matters: the binding must exist before onViewCreated, and setupTabs must create the
 * adapter before state collection can reach updateUI.
 */
package velvitro.reader_kotlin.ui.statistics.views

import adapters.StatisticsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import base.BaseStatisticsFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.FragmentStatisticsTabletBinding
import es.velvitro.paulchartres.R
import extensions.gone
import extensions.visible
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment showing the statistics in tabs
 */
class StatisticsFragment : BaseStatisticsFragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    override val viewModel: StatisticsViewModel by viewModel<StatisticsViewModel>()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var binding: FragmentStatisticsTabletBinding
    /**
     * Created in setupTabs and read by updateUI for non-empty ShowData.
     */
    private lateinit var adapter: StatisticsPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsTabletBinding.inflate(inflater, container, false)

        // Lets data-binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before collection starts, so the lateinit adapter is set when the first ShowData
        // arrives.
        setupTabs()

        // Collection is suspended while the view is below STARTED, so views are only updated
        // while it is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                updateUI(it)
            }
        }
        setupClickListeners()
    }

    /**
     * Only Loading shows the loading view; every other state hides it. ShowData with an empty list
     * shows the empty view, otherwise the adapter and showStatistics both get the data.
     */
    private fun updateUI(stateUi: StatisticsViewModel.StateUi) {
        when (stateUi) {
            StatisticsViewModel.StateUi.Idle -> binding.loadingView.gone()
            StatisticsViewModel.StateUi.Loading -> {
                binding.loadingView.visible()
            }
            StatisticsViewModel.StateUi.ShowError -> {
                binding.loadingView.gone()
            }
            is StatisticsViewModel.StateUi.ShowData -> {
                binding.loadingView.gone()
                if (stateUi.data.isEmpty()) {
                    showEmptyState()
                } else {
                    adapter.updateData(stateUi.data)
                    showStatistics(stateUi.data)
                }
            }
        }
    }

    /**
     * All six buttons share one handler and are told apart by view id in onActionClicked.
     */
    private fun setupClickListeners() {
        (listOf(
            binding.statisticsActions.firstAction,
            binding.statisticsActions.secondAction,
            binding.statisticsActions.thirdAction,
            binding.statisticsActions.fourthAction,
            binding.statisticsActions.fifthAction,
            binding.extraAction
        )).forEach { it.setOnClickListener { button -> handleButtonClick(button) } }
    }

    // add tabs to the tab layout, and keep an offscreen page so it is not recreated
    private fun setupTabs() {
        val tabsTitle = listOf(
            R.string.STATS_TITLE_LAST_USAGE,
            R.string.STRING_STATISTICS_LABEL_TOTAL
        )

        adapter = StatisticsPagerAdapter(this)
        // With two pages, a limit of 1 keeps the unselected page alive.
        binding.viewPager?.offscreenPageLimit = 1
        // The mediator maps position 0 to the last-usage title and 1 to the total title; a third
        // position would throw IndexOutOfBoundsException.
        binding.viewPager?.adapter = adapter

        // Attach the tab layout to the viewPager2
        TabLayoutMediator(binding.tabLayout!!, binding.viewPager!!) { tab, position ->
            tab.setText(
                getString(tabsTitle[position])
            )
        }.attach()
    }

    /**
     * Falls back to page 0 when the pager is absent from the layout.
     */
    private fun handleButtonClick(button: View) {
        onActionClicked(
            id = button.id,
            page = binding.viewPager?.currentItem ?: 0
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statistics_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_shared -> {
                shareStatistics(binding.viewPager?.currentItem ?: 0)
                return true
            }
        }
        // Only the share item is consumed; other items return false.
        return false
    }

    private fun showEmptyState() {
        // The pager is not hidden here.
        val emptyView: View = binding.statisticsEmpty.root
        emptyView.visible()
    }
}
