/*
 * Screen tests of the challenges feature in an activity hosting the main graph, with Koin logged
 * in and the network online before the activity is built. Phone tests walk the list, its header
 * and the form, delete a challenge through its confirmation dialog, and check that a cancelled
 * form leaves no error behind. Rotation tests recreate the activity, then check that open dialogs
 * are gone and that a later choice still reaches the repository. Tablet tests, under a large
 * landscape configuration, show the active and history lists side by side and the form in a
 * drawer. later() and settle() advance the main looper so that transitions finish while conditions
 * are polled.
 */
package challenges

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import stubserver.StubServer
import stubserver.challenges
import testing.ShellTesting.idleUntil
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import velvitro.reader_kotlin.ui.challenges.views.AddChallengeFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainTabletFragment
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog

/** The challenges screens as the app shows them: in the main screen's graph, from the More menu's row. */
@RunWith(RobolectricTestRunner::class)
class ChallengesScreensTest {

    private val server: StubServer = ChallengesTesting.startServer()
    /**
     * Properties initialise in order, so Koin and the network are ready before the activity below
     * is created.
     */
    private val koin = ChallengesTesting.appKoin().also { ChallengesTesting.online(true) }
    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private val controller = Robolectric.buildActivity(testing.AppTesting.Host::class.java).setup()
    /**
     * A getter, so that after recreate() the new activity is returned.
     */
    private val host get() = controller.get()

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun open(destination: Int) = host.open(destination)
    private fun <T : android.view.View> view(id: Int): T = host.view(id)

    /**
     * Only attached rows are read. The header has no title view, so it is left out.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .mapNotNull { it.findViewById<TextView>(R.id.challenge_title)?.text?.toString() }

    @Test
    fun aPatronSeesTheirChallengesCreatesOneAndDeletesIt() {
        val navHost = open(R.id.challengesMainFragment)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ChallengesMainFragment)
        val tabs = view<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Active", "History"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = view<RecyclerView>(R.id.challenge_recycler)
        idleUntil { rows(list).isNotEmpty() }
        // At first only the library's challenge is listed.
        assertEquals(listOf("Read 10 hours this month"), rows(list))

        // The library's challenge can't be deleted.
        list.getChildAt(1).findViewById<android.view.View>(R.id.row_container)!!.performClick()
        // Tapping the library's challenge (child 1, after the header) shows an error dialog
        // instead of a delete prompt.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(host.getString(R.string.CHALLENGES_DELETE_ERROR), (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The header opens the form; created, the screen comes back with the new challenge.
        list.getChildAt(0).findViewById<Button>(R.id.add_challenge_button)!!.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is AddChallengeFragment }
        idleUntil { host.findViewById<EditText>(R.id.title_input) != null }
        view<EditText>(R.id.title_input).setText("Holiday reading")
        view<TextView>(R.id.type_titles).performClick()
        // One increase gives goal 1, which the server stores as asserted below.
        view<Button>(R.id.increase_button).performClick()
        // Ending after this month, it is listed below the library's challenge.
        host.getViewModel<AddChallengeViewModel>().setEndDateValue(System.currentTimeMillis() + 60 * 86_400_000L)
        view<Button>(R.id.create_button).performClick()
        // Creating returns to the main fragment, which builds a new list; that is why the list is
        // looked up again.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ChallengesMainFragment }
        val again = view<RecyclerView>(R.id.challenge_recycler)
        idleUntil { rows(again).size == 2 }
        assertEquals(listOf("Read 10 hours this month", "Holiday reading"), rows(again))
        val created = server.challenges.challenges.getValue(ChallengesTesting.PATRON).single { !it.createdByAdmin }
        assertEquals(listOf("Holiday reading", "TITLES_READ_CHALLENGE", 1), listOf(created.title, created.type, created.goal))

        // Deleting it asks first.
        rows(again).indexOf("Holiday reading").let { again.getChildAt(it + 1).findViewById<android.view.View>(R.id.row_container)!!.performClick() }
        // Two dialogs: the earlier error and this confirmation. The row was found by its title's
        // index plus one for the header.
        idleUntil { ShadowDialog.getShownDialogs().size == 2 }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { rows(again).size == 1 }
        // On screen the header stays and the deleted challenge is gone.
        assertEquals(listOf("Read 10 hours this month"), rows(again))
        // Child 0 is still the add-challenge header.
        assertTrue(again.getChildAt(0).findViewById<Button>(R.id.add_challenge_button) != null)
    }

    @Test
    fun aFormCancelledAfterAnErrorOpensAgainWithoutTheError() {
        val navHost = open(R.id.challengesMainFragment)
        // Counts starts of AddChallengeFragment. Passing false keeps the callback off nested
        // fragment managers.
        var forms = 0
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { if (f is AddChallengeFragment) forms++ }
        }, false)
        fun openForm(count: Int) {
            idleUntil { rows(view(R.id.challenge_recycler)).isNotEmpty() }
            view<RecyclerView>(R.id.challenge_recycler).getChildAt(0).findViewById<Button>(R.id.add_challenge_button)!!.performClick()
            // Each poll lets 100 ms pass so the navigation transition can complete.
            idleUntil { later(); forms == count }
            later()
        }
        openForm(1)
        // Sending with no title brings up the field error dialog.
        view<Button>(R.id.create_button).performClick()  // no title
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        view<Button>(R.id.cancel_button).performClick()
        idleUntil { later(); host.findViewById<EditText>(R.id.title_input) == null }
        openForm(2)
        // The fresh form stays open and shows no error dialog of the cancelled one.
        assertTrue(host.findViewById<EditText>(R.id.title_input) != null)
        // Only the first form's error dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aRotationClosesTheOpenFilterAndTheFilterThenChosenReachesTheRestoredHistoryPage() {
        open(R.id.challengesMainFragment)
        view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        idleUntil { host.findViewById<RecyclerView>(R.id.history_list)?.isShown == true }
        fun chooseByUser() {
            // On phones, the filter is an item of the activity's menu.
            org.robolectric.Shadows.shadowOf(host).clickMenuItem(R.id.action_filter)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        }
        chooseByUser()
        controller.recreate()
        // After recreation, the filter dialog fragment must not come back.
        idleUntil { later(); host.supportFragmentManager.fragments.none { it is HistoryChallengesDialogFragment } }
        chooseByUser()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Unchecking "by admin" leaves the by-user choice.
        dialog.findViewById<android.widget.CheckBox>(R.id.alert_dialog_by_admin)!!.isChecked = false
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The choice made on the recreated activity must reach the repository.
        idleUntil { koin.get<ChallengesStatusRepository>().historyFilter == HistoryFilterOf.ByUser }
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onTabletsTheHistoryIsBesideTheChallengesFilteredByWhoCreatedThem() {
        open(R.id.challengesMainTabletFragment)
        val history = view<RecyclerView>(R.id.history_challenges_list)
        // One history row, and two active children: the header and the library's challenge.
        idleUntil { history.childCount == 1 && view<RecyclerView>(R.id.active_challenges_list).childCount == 2 }
        assertEquals(listOf("Read 3 titles last month"), rows(history))
        // Cards in the grid, after the add-challenge header.
        assertTrue(view<RecyclerView>(R.id.active_challenges_list).getChildAt(1).findViewById<android.view.View>(R.id.card_container) != null)

        // On tablets, the filter is a button beside the history.
        view<Button>(R.id.filter_button).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.CheckBox>(R.id.alert_dialog_by_admin)!!.isChecked = false
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Requiring a request to /history, not only an empty adapter, ties the check to a reload
        // that was actually sent.
        idleUntil { history.adapter!!.itemCount == 0 && server.requests.any { it.contains("/history") } }
        assertEquals(HistoryFilterOf.ByUser, koin.get<ChallengesStatusRepository>().historyFilter)

        // The header opens the form in the drawer; created, the drawer closes on the new list.
        val active = view<RecyclerView>(R.id.active_challenges_list)
        active.getChildAt(0).findViewById<Button>(R.id.add_challenge_button)!!.performClick()
        val drawer = view<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
        // The drawer only moves as time passes and computeScroll runs, so each poll settles it.
        idleUntil { settle(drawer); drawer.isDrawerOpen(view<android.view.View>(R.id.add_challenge_container)) }
        view<EditText>(R.id.title_input).setText("Weekend")
        host.getViewModel<AddChallengeViewModel>().setEndDateValue(System.currentTimeMillis() + 86_400_000L)
        view<Button>(R.id.increase_button).performClick()
        view<Button>(R.id.create_button).performClick()
        // Three children (the header, the library's challenge and the new one), and the drawer
        // must be fully hidden.
        idleUntil { settle(drawer); active.childCount == 3 && !drawer.isDrawerVisible(view<android.view.View>(R.id.add_challenge_container)) }
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-large-land")
    fun onTabletsARotationClosesTheOpenCalendar() {
        open(R.id.challengesMainTabletFragment)
        val active = view<RecyclerView>(R.id.active_challenges_list)
        // Two children: the header and the library's challenge.
        idleUntil { active.childCount == 2 }
        active.getChildAt(0).findViewById<Button>(R.id.add_challenge_button)!!.performClick()
        idleUntil { host.findViewById<EditText>(R.id.title_input) != null }
        // Opens the calendar through the view model rather than through a view.
        host.getViewModel<AddChallengeViewModel>().onClickCalendar()
        idleUntil { host.supportFragmentManager.fragments.any { it is CalendarTabletDialog } }
        controller.recreate()
        // The recreated activity must not restore the calendar dialog.
        idleUntil { later(); host.supportFragmentManager.fragments.none { it is CalendarTabletDialog } }
    }

    /** Time passes, so that screens finish sliding in and out. */
    private fun later() = org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** The drawer slides as it is drawn: time passes and a frame is drawn. */
    private fun settle(drawer: androidx.drawerlayout.widget.DrawerLayout) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        drawer.computeScroll()
    }
}

/**
 * A short name for the nested filter enum, used where the repository's filter is compared.
 */
private typealias HistoryFilterOf = velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryFilter
