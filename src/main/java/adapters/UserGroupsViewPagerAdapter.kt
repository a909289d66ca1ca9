/*
 * Gives a ViewPager2 numberOfTabs pages of UserGroupListFragment. Each page is made with the
 * groups or the subgroups of the last UserGroupsUi passed to updateGroups.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.views.UserGroupListFragment

/**
 * Pages of the groups screen: the groups and the subgroups, or the subgroups alone when the pager
 * has one page (the user belongs to no group).
 */
class UserGroupsViewPagerAdapter(
    private val numberOfTabs: Int,
    parentFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(parentFragmentManager, lifecycle) {

    private var userGroups: UserGroupsUi? = null

    /**
     * Only position 0 of a pager with two or more tabs is the groups page; with one tab, position
     * 0 shows the subgroups.
     */
    private fun isGroupsPage(position: Int) = numberOfTabs > 1 && position == 0

    override fun getItemCount() = numberOfTabs

    override fun createFragment(position: Int): Fragment {
        val groups = userGroups
        val shown = when {
            // Before updateGroups runs, or after it is given null, pages are made with an empty
            // list.
            groups == null -> emptyList()
            isGroupsPage(position) -> groups.groups()
            else -> groups.subGroups()
        }
        return UserGroupListFragment.newInstance(shown)
    }

    fun getPageTitleRes(position: Int): Int =
        if (isGroupsPage(position)) R.string.GROUPS_TAB_GROUPS else R.string.GROUPS_TAB_SUBGROUPS

    fun updateGroups(userGroups: UserGroupsUi?) {
        // Pages made after this call take the new groups.
        this.userGroups = userGroups
        notifyDataSetChanged()
    }
}
