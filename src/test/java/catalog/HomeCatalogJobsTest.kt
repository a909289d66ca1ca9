/*
 * UI tests of the home tab, run through MainScreen against a fresh stub server per test. section()
 * finds a catalog row by scrolling the RecyclerView one position at a time, because only rows that
 * are laid out exist as child views. tapAndComeBack() taps a view, checks which screen is shown,
 * runs optional checks there, then pops the back stack to the catalog. Popping back means the next
 * tap starts from the home tab again.
 */
package catalog

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import testing.MainScreen

/** The home tab: banners and the catalog's sections, each opening what the reader taps. */
@RunWith(RobolectricTestRunner::class)
class HomeCatalogJobsTest {

    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * A RecyclerView's children are only the rows laid out now, not every item of its adapter.
     */
    private fun rows(list: RecyclerView) = list.children.toList()

    /**
     * Setting selectedItemId acts like tapping the home item of the bottom navigation.
     */
    private fun homeTab() = MainScreen().also { app ->
        app.main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.home_nav_graph
    }

    /** The row of the section of that title, once the reader has scrolled down to it. */
    private fun section(app: MainScreen, title: String): View {
        lateinit var found: View
        awaitMain {
            val list = app.screen().findViewById<RecyclerView>(R.id.recycler_view)!!
            (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                list.scrollToPosition(position)
                // After each scroll, the layout must finish before the children show the rows now
                // in view.
                awaitMain { !list.isLayoutRequested }
                // The scan stops at the first position whose visible rows include a section title
                // equal to the one asked for, and it stores that row.
                rows(list).firstOrNull { it.findViewById<TextView>(R.id.catalog_section_title)?.text == title }?.also { found = it } != null
            }
        }
        // If no row ever matched, reading the lateinit variable throws
        // UninitializedPropertyAccessException.
        return found
    }

    private fun tapAndComeBack(app: MainScreen, view: View, screen: String, whileShown: () -> Unit = {}) {
        view.performClick()
        awaitMain { app.shown() == screen }
        // Runs before popping, so its checks see the opened screen.
        whileShown()
        app.host.navController.popBackStack()
        awaitMain { app.shown() == "CatalogFragment" }
    }

    /**
     * Sorted so that a comparison ignores the order in which rows happen to be laid out.
     */
    private fun titles(list: RecyclerView, id: Int) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }.sorted()

    @Test
    fun seeAllOfTheFavoritesAndOfTheRecommendationsListsTheirTitles() {
        val app = homeTab()
        for (title in listOf(R.string.CATALOG_FAVORITES, R.string.CATALOG_RECOMMENDATIONS)) {
            val row = section(app, app.main.getString(title))
            // Only the carousel records laid out in the row are read. The search results opened by
            // "see all" must then list the same sorted titles.
            val shown = titles(row.findViewById(R.id.catalog_section_records)!!, R.id.catalog_record_title)
            tapAndComeBack(app, row.findViewById(R.id.catalog_section_see_all)!!, "SearchResultFragment") {
                awaitMain { app.screen().findViewById<RecyclerView>(R.id.search_result_list)?.let { titles(it, R.id.txtTitle) } == shown }
            }
        }
    }

    @Test
    fun backClosesAListOpenedFromHomeThenLeavesTheListsScreen() {
        val app = homeTab()
        section(app, "Maps and history").findViewById<View>(R.id.catalog_section_see_all)!!.performClick()
        awaitMain { app.shown() == "UserListsFragment" }
        // The shown fragment's own child manager holds whatever list it opens in its secondary
        // frame.
        val lists = app.host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        awaitMain { lists.findFragmentById(R.id.secondary_framelayout) != null }
        // The first back press only closes that list; the second one leaves the lists screen.
        app.main.onBackPressedDispatcher.onBackPressed()
        awaitMain { lists.findFragmentById(R.id.secondary_framelayout) == null }
        app.main.onBackPressedDispatcher.onBackPressed()
        awaitMain { app.shown() == "CatalogFragment" }
    }

    @Test
    fun theHomeTabOpensTheRecordsListsAndCategoriesTappedInItsBannersAndSections() {
        val app = homeTab()
        fun section(title: String) = section(app, title)
        fun tapAndComeBack(view: View, screen: String) = tapAndComeBack(app, view, screen)

        // A banner: the first one opens its record.
        var banner: View? = null
        // The banner's clickable view is taken as the parent of its title view.
        awaitMain { app.screen().findViewById<View>(R.id.banner_title)?.also { banner = it.parent as View } != null }
        tapAndComeBack(banner!!, "RecordFragment")

        // A record of a section's carousel opens the record; "see all" opens the section's list,
        // or the search results of its catalog.
        tapAndComeBack(rows(section("New arrivals").findViewById<RecyclerView>(R.id.catalog_section_records)!!).first(), "RecordFragment")
        tapAndComeBack(section("Maps and history").findViewById<View>(R.id.catalog_section_see_all)!!, "UserListsFragment")
        tapAndComeBack(section("Science").findViewById<View>(R.id.catalog_section_see_all)!!, "SearchResultFragment")

        // The last section, loaded as the reader reaches the end: the categories, each opening its results.
        val categories = section("Fiction").let { fiction ->
            val list = app.screen().findViewById<RecyclerView>(R.id.recycler_view)!!
            // More than eight rows means the page loaded on reaching the end has arrived.
            awaitMain { list.adapter!!.itemCount > 8 }
            // Scrolling to the last position lays out the final row, whose carousel holds the
            // categories.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            awaitMain { !list.isLayoutRequested }
            rows(rows(list).last().findViewById<RecyclerView>(R.id.catalog_section_records)!!)
        }
        // The categories are plain TextViews, and "CHILDREN" comes first, as the view model test
        // also expects.
        assertEquals("CHILDREN", (categories.first() as TextView).text)
        tapAndComeBack(categories.first(), "SearchResultFragment")
    }
}
