/*
 * Drives the search tab under Robolectric against a stub server, comparing what the screen shows
 * with what the stub catalog computes for the same input. Each test builds a logged-in main
 * screen, switches the bottom bar to the search graph, then types or taps and polls with awaitMain
 * until the shown fragment and the views match. The helpers read only what is laid out: suggestion
 * rows from the ListView under the search box, and record rows and titles from the results
 * RecyclerView. Expected values come from catalog.suggest and catalog.search, not from fixed
 * strings. The server starts when the class is built and is stopped after each test.
 */
package search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.catalog
import testing.MainScreen
import testing.visibleViews
import velvitro.reader.search.model.dao.SearchFilterValue

/** The search tab as the reader uses it: suggestions while typing, a search, and narrowing the results by a facet. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own running server, and
     * stop() shuts it afterwards.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Setting selectedItemId is what the bottom bar reacts to. The wait on the fragment name makes
     * later lookups through app.screen() find the search screen's views rather than those of the
     * tab shown before.
     */
    private fun openSearch() = MainScreen().also { app ->
        app.main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.search_nav_graph
        awaitMain { app.shown() == "SearchViewFragment" }
    }

    /**
     * Only rows currently laid out are returned. A RecyclerView keeps views just for visible rows,
     * so this can be fewer than the adapter's item count.
     */
    private fun rows(list: RecyclerView) = list.children.toList()

    /** The suggestion rows shown under the search box: label and field name. */
    private fun suggestions(app: MainScreen) = visibleViews(app.screen().findViewById<View>(R.id.search_view_container)!!, ListView::class.java)
        .flatMap { list -> list.children }
        .map { it.findViewById<TextView>(R.id.suggestion_label)!!.text.toString() to it.findViewById<TextView>(R.id.suggestion_type)!!.text.toString() }

    /**
     * The !! makes the test fail at once if the current screen has no results list.
     */
    private fun resultList(app: MainScreen) = app.screen().findViewById<RecyclerView>(R.id.search_result_list)!!

    /** How many records the results hold (the phone's screen shows a few at a time; the last row offers a suggestion). */
    private fun resultCount(app: MainScreen) = resultList(app).adapter!!.let { adapter -> (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 0 } }

    /**
     * Rows with no txtTitle view, such as the final suggestion row, are dropped by mapNotNull, so
     * the result holds one title per visible record row.
     */
    private fun resultTitles(app: MainScreen) = rows(resultList(app)).mapNotNull { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() }

    @Test
    fun suggestionsShowFromTheFourthCharacterAndASearchListsTheMatchingTitles() {
        val app = openSearch()
        val box = app.screen().findViewById<EditText>(R.id.toolbar_search_text)!!
        // Each pair is a four-character prefix and the string resource naming the field its
        // suggestions must show. Every round checks that three characters bring nothing and the
        // fourth brings the catalog's suggestions.
        for ((text, field) in listOf("harb" to R.string.STRING_TITLE, "carv" to R.string.STRING_AUTHOR, "atla" to R.string.STRING_SEARCH_PUBLISHER)) {
            // Clearing first makes each round start from an empty box instead of adding onto the
            // previous prefix.
            box.setText("")
            // Appending one character at a time fires a text change per keystroke, as typing does.
            // dropLast(1) stops one short, for example at "har" for "harb".
            text.dropLast(1).forEach { box.append(it.toString()) }
            // Waits and then lets the main thread run, so that any suggestions triggered by three
            // characters would already be on screen when the next line checks that there are none.
            Thread.sleep(300)
            awaitMain { true }
            assertEquals(emptyList<Pair<String, String>>(), suggestions(app))
            box.append(text.takeLast(1))
            // The expected list is the stub catalog's own suggestion query over "allfields". Each
            // label is paired with the localized field name, so both the order and the field label
            // on screen must match.
            val expected = server.catalog.suggest("allfields", text).map { it["label"] to app.main.getString(field) }
            // Suggestions arrive after the fourth keystroke, so the test waits until they appear
            // before comparing.
            awaitMain { suggestions(app).isNotEmpty() }
            assertEquals(expected, suggestions(app))
        }

        box.setText("harbour")
        // Sending the search IME action submits the query as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A longer limit than the default is passed because the search needs a server round trip
        // before the results screen settles.
        awaitMain(10000) { app.shown() == "SearchResultFragment" }
        val matching = server.catalog.search("harbour", null, false).map { it.title }
        // Both counts must match: the adapter may already hold every record before the rows are
        // drawn. The wait ends only once every matching title is laid out on screen.
        awaitMain(10000) { resultCount(app) == matching.size && resultTitles(app).size == matching.size }
        assertEquals(matching, resultTitles(app))

        // A result opens its record.
        rows(resultList(app)).first().performClick()
        // Clicking the first result row must navigate to the record screen.
        awaitMain { app.shown() == "RecordFragment" }
    }

    @Test
    fun pickingALanguageInTheFiltersNarrowsTheResultsToItsTitles() {
        val app = openSearch()
        // search_all lists the whole catalog without a query, so the line after waits until the
        // record count equals every record the stub holds.
        app.screen().requireViewById<View>(R.id.search_all).performClick()
        awaitMain(10000) { app.shown() == "SearchResultFragment" }
        awaitMain(10000) { resultCount(app) == server.catalog.records.size }

        // The filter panel lists facets, and each facet row holds its own RecyclerView of values.
        app.screen().requireViewById<View>(R.id.search_result_filter_button).performClick()
        val facets = app.screen().findViewById<RecyclerView>(R.id.search_filter_list)!!
        // Flattens the value rows of every facet. Each value row carries its SearchFilterValue as
        // the view tag, which is how the "fr" value is found without reading on-screen text.
        fun values() = rows(facets).flatMap { rows(it.findViewById<RecyclerView>(R.id.facet_values)!!) }
        // Facet values load after the panel opens, so the test waits until an "fr" value exists
        // before clicking it.
        awaitMain { values().any { (it.tag as SearchFilterValue).name == "fr" } }
        values().first { (it.tag as SearchFilterValue).name == "fr" }.performClick()

        val frenchTitles = server.catalog.records.filter { it.language == "fr" }.map { it.title }
        // The adapter's record count narrows after the value is tapped, even while the panel is
        // still open.
        awaitMain(10000) { resultCount(app) == frenchTitles.size }
        // button_filter closes the panel, which the last assertion checks through the container's
        // visibility; titles are read only after that.
        app.screen().requireViewById<View>(R.id.button_filter).performClick()
        awaitMain { resultTitles(app).size == frenchTitles.size }
        assertEquals(frenchTitles, resultTitles(app))
        assertTrue(app.screen().requireViewById<View>(R.id.search_result_filters_container).visibility != View.VISIBLE)
    }
}
