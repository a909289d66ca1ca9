/*
 * Hosts the gamification section. It sets the toolbar as the action bar when the host is an
 * AppCompatActivity, and it builds a three-page ViewPager2 whose tabs take their labels from PAGES
 * by position.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.paulchartres.R

/** Rankings and badges (the drawer's RANKINGS, More's rankings row): the ranking, the badges and how points are earned. */
class GamificationFragment : Fragment(R.layout.fragment_gamification) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.find<Toolbar>(R.id.toolbar)
        (requireActivity() as? AppCompatActivity)?.setSupportActionBar(toolbar)
        toolbar.setTitle(R.string.GAMIFICATION_SECTION_TITLE)
        val pager = view.find<ViewPager2>(R.id.view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = PAGES.size
            // Positions follow PAGES: 0 is the ranking and 1 the badges, and any other position,
            // in practice 2, is the points page. Reordering PAGES without changing this mapping
            // would mislabel the tabs.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RankingFragment()
                1 -> BadgesFragment()
                else -> PointsInfoFragment()
            }
        }
        // Attached after the pager has its adapter, because the mediator creates one tab per
        // adapter item.
        TabLayoutMediator(view.find<TabLayout>(R.id.tab_layout), pager) { tab, position ->
            tab.setText(PAGES[position])
        }.attach()
    }

    private companion object {
        val PAGES = listOf(R.string.GAMIFICATION_RANKINGS_SECTION_TITLE, R.string.GAMIFICATION_BADGES, R.string.GAMIFICATION_POINTS)
    }
}
