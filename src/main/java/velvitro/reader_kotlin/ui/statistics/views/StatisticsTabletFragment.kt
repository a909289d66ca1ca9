/*
 * Shows statistics on a tablet layout by hosting two child fragments in one container next to a
 * chart, all driven by the view model's state flow. onViewCreated installs the toolbar, makes this
 * fragment the StatisticsView of both children, adds the children once, then collects view state
 * while the view is started. Each non-empty Content state goes to both children through
 * updateStatistics and to updateChart. Tab clicks and mode switches share tabMode, which the mode
 * callbacks set before calling setTabMode.
 */
package velvitro.reader_kotlin.ui.statistics.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding2.FragmentStatisticsTabletBinding
import es.velvitro.paulchartres.R
import extensions.hide
import extensions.show
import model.StatisticData
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.StateUi
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.StateUi.Content
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.StateUi.Idle
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel.StateUi.Loading
import org.koin.androidx.viewmodel.ext.android.viewModel
import statistics.BaseStatisticsFragment
import statistics.StatisticsFirstPartFragment
import statistics.StatisticsSecondPartFragment
import statistics.StatisticsView

class StatisticsTabletFragment : BaseStatisticsFragment(), StatisticsView {

    /**
     * Assigned in onCreateView, so reading it earlier, including through getViewBinding, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentStatisticsTabletBinding

    /**
     * Lazy keeps one instance each, the one that the child fragment manager restored if any, so
     * the fragments added here are the ones updateStatistics feeds.
     */
    private val firstFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<StatisticsFirstPartFragment>().firstOrNull() ?: StatisticsFirstPartFragment()
    }
    private val secondFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<StatisticsSecondPartFragment>().firstOrNull() ?: StatisticsSecondPartFragment()
    }

    // Current mode (0 or 1), passed on to setTabMode and selectTab
    private var tabMode = 0

    private val viewModel: StatisticsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatisticsTabletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarContainer.toolbar)
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so restored children are also pointed back at this
        // fragment.
        firstFragment.setStatisticsView(this)
        secondFragment.setStatisticsView(this)
        // The transaction is skipped when either child is already added, as after a restore, so
        // flMain never gets a second copy of a child.
        if (!firstFragment.isAdded && !secondFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.flMain, firstFragment)
                .add(R.id.flMain, secondFragment)
                .commit()
        }

        // Collection pauses while the view is below STARTED, and the scope ends with the view
        // lifecycle, so states are not applied to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUI(state)
            }
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // All six tabs share one listener; tabAll is reached through getViewBinding, which returns
        // this same binding.
        val allTabs = listOf(binding.statisticsContent.tab1, binding.statisticsContent.tab2, binding.statisticsContent.tab3, binding.statisticsContent.tab4, binding.statisticsContent.tab5, getViewBinding().tabAll)
        allTabs.forEach {
            it.setOnClickListener { view ->  onTabClicked(view) }
        }
    }

    private fun onTabClicked(view: View) {
        // The clicked view's id names the tab, and the current mode goes along, e.g. tab2 after
        // onSecondModeSelected calls selectTab with tab2's id and 1.
        selectTab(view.id, tabMode)
    }

    override fun onSecondModeSelected() {
        tabMode = 1

        setTabMode(tabMode)
    }

    override fun onFirstModeSelected() {
        tabMode = 0

        setTabMode(tabMode)
    }
    private fun showEmptyState() {
        binding.statisticsEmpty.root.show()
    }

    /**
     * Both children receive the same list.
     */
    fun updateStatistics(statistics: List<StatisticData>) {
        firstFragment.setStatistics(statistics)
        secondFragment.setStatistics(statistics)
    }

    private fun updateUI(state: StateUi) {
        when(state) {
            Idle -> binding.loadingView.hide()
            Loading -> binding.loadingView.show()
            // An error only hides the loading view; no error view is shown here.
            StateUi.ShowError -> binding.loadingView.hide()
            is Content -> {
                binding.loadingView.hide()
                // An empty list only reveals the empty view; child fragments and the chart keep
                // what they last showed. A non-empty list hides the empty view again.
                if (state.statistics.isEmpty()) {
                    showEmptyState()
                } else {
                    binding.statisticsEmpty.root.hide()
                    updateStatistics(state.statistics)
                    updateChart(state.statistics)
                }
            }
        }
    }

    /**
     * Backs the base class's access to the binding; valid only after onCreateView.
     */
    override fun getViewBinding(): FragmentStatisticsTabletBinding = binding

    override fun getStatisticsViewModel(): StatisticsViewModel = viewModel

    companion object
}
