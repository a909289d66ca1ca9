/*
 * Logs in through the login screen, starts MainActivity with the intent the login produced, and
 * checks that the search tab's browse-all action reaches a results screen whose list fills. It
 * works on the nav host directly, using the class name of the primary navigation fragment to tell
 * which screen is up, and asserts only that items exist, not which titles they are.
 */
package search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import challenges.ChallengesTesting
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitCallsDone
import logintest.awaitMain
import logintest.logInThroughTheLoginScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.visibleViews
import velvitro.reader_kotlin.ui.main.MainActivity

/** The search tab as the reader uses it after login: browsing the whole catalog lists its titles. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    private val server = StubServer().start()

    @After
    fun stop() {
        // Waits for calls in flight before stopping the server, so that no request reaches a
        // server that is already down.
        awaitCallsDone()
        server.stop()
    }

    @Test
    fun browsingTheCatalogFromTheSearchTabListsItsTitles() {
        // The online switch is set before the activity is built, since the activity reads it as it
        // starts.
        ChallengesTesting.online(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, logInThroughTheLoginScreen()).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main2) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.search_nav_graph
        awaitMain { shown() == "SearchViewFragment" }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<View>(R.id.search_all).performClick()
        awaitMain(10000) { shown() == "SearchResultFragment" }
        // Passes as soon as any visible RecyclerView's adapter holds at least one item; a missing
        // adapter counts as zero.
        awaitMain(10000) { visibleViews(host.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java).any { (it.adapter?.itemCount ?: 0) > 0 } }
    }
}
