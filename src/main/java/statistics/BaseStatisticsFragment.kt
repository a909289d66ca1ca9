package statistics

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.databinding2.FragmentStatisticsTabletBinding
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import extensions.shareMessage
import model.StatisticData
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel

/**
 * Base of the statistics screens: loads the statistics once the view is there, filters them by
 * the format buttons, switches the tablet's parts (latest use or totals), draws the week's chart
 * and shares the statistics as text.
 */
abstract class BaseStatisticsFragment : BaseFragment() {

    abstract fun getViewBinding(): FragmentStatisticsTabletBinding

    abstract fun getStatisticsViewModel(): StatisticsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenTitle(getString(R.string.STATISTICS))
        getStatisticsViewModel().loadStatistics()
    }

    /** A format button (or the all-formats one) was pressed on the page shown. */
    fun onActionClicked(id: Int, page: Int) {
        getStatisticsViewModel().loadStatistics(formatOf(id))
    }

    /** A format tab was pressed: its statistics in the part of the mode. */
    fun selectTab(id: Int, mode: Int) {
        val binding = getViewBinding()
        val tabs = listOfNotNull(binding.statisticsContent?.tab1, binding.statisticsContent?.tab2, binding.statisticsContent?.tab3,
            binding.statisticsContent?.tab4, binding.statisticsContent?.tab5, binding.tabAll)
        tabs.forEach { it.isSelected = it.id == id }
        getStatisticsViewModel().loadStatistics(formatOf(id))
        setTabMode(mode)
    }

    /** Shows the child part of the mode (0 latest use, 1 totals) and hides the other. */
    fun setTabMode(mode: Int) {
        val parts = childFragmentManager.fragments
        if (parts.isEmpty()) return
        val transaction = childFragmentManager.beginTransaction()
        parts.forEachIndexed { index, part -> if (index == mode) transaction.show(part) else transaction.hide(part) }
        transaction.commit()
    }

    /** Statistics to show: the empty view goes, the chart (where there is one) follows them. */
    fun showStatistics(statistics: List<StatisticData>) {
        getViewBinding().statisticsEmpty?.root?.visibility = View.GONE
        updateChart(statistics)
    }

    /** One bar a day for the last seven days, as high as that day's time of the statistics shown. */
    fun updateChart(statistics: List<StatisticData>) {
        val chart = getViewBinding().statisticsChart ?: return
        chart.removeAllViews()
        val days = (0 until 7).map { day -> statistics.sumOf { it.week.getOrElse(day) { 0L } } }
        val max = days.maxOrNull()?.takeIf { it > 0 } ?: 1L
        val height = resources.getDimensionPixelSize(R.dimen.statistics_chart_height)
        days.forEach { seconds ->
            val bar = View(requireContext())
            bar.setBackgroundResource(R.color.app_color)
            chart.addView(bar, LinearLayout.LayoutParams(0, (height * seconds / max).toInt().coerceAtLeast(1), 1f).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.statistics_chart_gap)
            })
        }
    }

    fun shareStatistics(page: Int) {
        requireContext().shareMessage(getStatisticsViewModel().shareText(requireContext(), page))
    }

    private fun formatOf(id: Int): String? = when (id) {
        R.id.first_action -> STATISTICS_FORMATS[0]
        R.id.second_action -> STATISTICS_FORMATS[1]
        R.id.third_action -> STATISTICS_FORMATS[2]
        R.id.fourth_action -> STATISTICS_FORMATS[3]
        R.id.fifth_action -> STATISTICS_FORMATS[4]
        else -> null
    }
}
