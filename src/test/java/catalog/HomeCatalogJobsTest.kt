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

    private fun rows(list: RecyclerView) = list.children.toList()

    @Test
    fun theHomeTabOpensTheRecordsListsAndCategoriesTappedInItsBannersAndSections() {
        val app = MainScreen()
        app.main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.home_nav_graph
        fun section(title: String): View {
            lateinit var found: View
            awaitMain {
                val list = app.screen().findViewById<RecyclerView>(R.id.recycler_view)!!
                // The reader scrolls down to the section.
                (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                    list.scrollToPosition(position)
                    awaitMain { !list.isLayoutRequested }
                    rows(list).firstOrNull { it.findViewById<TextView>(R.id.catalog_section_title)?.text == title }?.also { found = it } != null
                }
            }
            return found
        }
        fun tapAndComeBack(view: View, screen: String) {
            view.performClick()
            awaitMain { app.shown() == screen }
            app.host.navController.popBackStack()
            awaitMain { app.shown() == "CatalogFragment" }
        }

        // A banner: the first one opens its record.
        var banner: View? = null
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
            awaitMain { list.adapter!!.itemCount > 8 }
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            awaitMain { !list.isLayoutRequested }
            rows(rows(list).last().findViewById<RecyclerView>(R.id.catalog_section_records)!!)
        }
        assertEquals("CHILDREN", (categories.first() as TextView).text)
        tapAndComeBack(categories.first(), "SearchResultFragment")
    }
}
