/*
 * Serves two fixed pages and pushes the latest statistics into both through the references kept in
 * pages.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.StatisticData
import statistics.StatisticsFirstPartFragment
import statistics.StatisticsPartFragment
import statistics.StatisticsSecondPartFragment

/** The phone's statistics pages: latest use, then totals; both show the statistics last given. */
class StatisticsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Index 0 holds the first part and index 1 the second.
     */
    private val pages = arrayOfNulls<StatisticsPartFragment>(2)
    private var data: List<StatisticData> = emptyList()

    init {
        // Pages that the child fragment manager already holds are picked up here, so updateData
        // reaches them even though createFragment is not called for them.
        fragment.childFragmentManager.fragments.forEach {
            if (it is StatisticsFirstPartFragment) pages[0] = it
            else if (it is StatisticsSecondPartFragment) pages[1] = it
        }
    }

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        (if (position == 0) StatisticsFirstPartFragment() else StatisticsSecondPartFragment()).also {
            // A page made after updateData still starts with the data given last.
            it.setStatistics(data)
            pages[position] = it
        }

    fun updateData(data: List<StatisticData>) {
        this.data = data
        // Pages not made yet are null and are skipped.
        pages.forEach { it?.setStatistics(data) }
    }
}
