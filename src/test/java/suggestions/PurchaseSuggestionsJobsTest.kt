/*
 * Runs the purchase suggestions screen the way a reader reaches it: a MainScreen logs in through
 * the login screen, and before each test it opens the suggestions row of More. The stub server
 * starts with the test instance, before that login, and its catalog is checked as the record of
 * what the reader changed. The first test unchecks the refused status in the filter dialog, then
 * confirms a deletion in a second dialog. The second test searches a title in the suggestion
 * activity, suggests it and takes it back. awaitMain polls until each asynchronous step shows on
 * screen or on the server.
 */
package suggestions

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.awaitStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import session.SessionGateway
import stubserver.StubServer
import stubserver.catalog
import testing.MainScreen
import testing.visibleViews
import velvitro.reader.suggestPurchase.view.SuggestPurchaseView

/** The reader's purchase suggestions, from More: listed by status, deleted, and a new one from the search. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSuggestionsJobsTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen

    @Before
    fun openTheSuggestions() {
        app = MainScreen()
        app.openFromMore(R.string.CONTENT_SUGGESTIONS_TITLE, "PurchaseSuggestionsFragment")
    }

    @After
    fun stop() = server.stop()

    /**
     * The user id comes from the session held in Koin, the same key the stub catalog files
     * suggestions under.
     */
    private fun userId() = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).getUserId()

    private fun items(list: RecyclerView) = list.children.toList()

    /**
     * Reads only the attached rows; mapNotNull drops any row that lacks the view with that id.
     */
    private fun rows(id: Int) = items(app.screen().findViewById(R.id.p_suggestions_list)!!).mapNotNull { it.findViewById<View>(id) }

    private fun titles() = rows(R.id.suggestion_title).map { (it as TextView).text.toString() }

    /** How many suggestions the list holds (a phone's screen shows two at a time). */
    private fun count() = app.screen().findViewById<RecyclerView>(R.id.p_suggestions_list)!!.adapter?.itemCount ?: 0

    /**
     * Sorted so that two lists of statuses compare regardless of the server's order.
     */
    private fun serverStatuses() = server.catalog.suggestionsOf(userId()).map { it.status }.sorted()

    @Test
    fun theReaderFiltersTheSuggestionsByStatusAndDeletesOne() {
        // The catalog holds three suggestions for the logged-in user.
        awaitMain { count() == 3 }
        // The refused title is read from the server before filtering, so its absence from the list
        // can be checked afterwards.
        val refused = server.catalog.suggestionsOf(userId()).first { it.status == "REFUSED" }.record.title
        val fragment = app.host.childFragmentManager.primaryNavigationFragment!!
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.action_suggest_purchase_filter))
        var filter: AlertDialog? = null
        // The filter is the last dialog fragment added; its AlertDialog is kept to tell it apart
        // from the confirmation dialog later.
        awaitMain { (app.main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog as? AlertDialog)?.also { filter = it } != null }
        filter!!.findViewById<CheckBox>(R.id.refused_check_box)!!.isChecked = false
        filter!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // With refused unchecked, two of the three suggestions stay listed.
        awaitMain { count() == 2 }
        assertEquals(false, refused in titles())

        // The first row's title and its delete button belong to the same row, so the deleted title
        // is known.
        val deleted = titles().first()
        rows(R.id.suggestion_delete).first().performClick()
        // The confirmation counts only once a showing dialog other than the filter is the latest
        // one.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != filter }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitMain { count() == 1 }
        assertEquals(false, deleted in server.catalog.suggestionsOf(userId()).map { it.record.title })
        // Two of the three suggestions stay on the server, so the deletion reached it.
        assertEquals(2, serverStatuses().size)
    }

    @Test
    fun theReaderSuggestsATitleFoundInTheSearchAndTakesItBack() {
        app.screen().findViewById<View>(R.id.add_suggestion_button)!!.performClick()
        // The suggestion activity is built from the intent that the main activity started.
        val screen = Robolectric.buildActivity(SuggestPurchaseView::class.java, awaitStarted(app.main)).setup().get()
        val search = screen.findViewById<EditText>(R.id.suggest_search_text)!!
        search.setText("valley")
        // The IME search action launches the search; typing alone does not.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = screen.findViewById<RecyclerView>(R.id.suggest_results)!!
        awaitMain { visibleViews(results, TextView::class.java).any { it.text == "Valley of Echoes" } }
        // Looked up at each use: a suggestion draws the rows again.
        fun row() = items(results).first { (it.tag as? velvitro.reader.record.model.dao.Record)?.title == "Valley of Echoes" }
        // The count is taken before the click so that exactly one new suggestion is expected.
        val before = serverStatuses().size
        row().findViewById<View>(R.id.suggest_row_button)!!.performClick()
        awaitMain { server.catalog.suggestionsOf(userId()).any { it.record.title == "Valley of Echoes" && it.status == "WAITING" } }
        assertEquals(before + 1, serverStatuses().size)

        // The row shows the title as suggested before the reader takes it back.
        awaitMain { row().findViewById<View>(R.id.suggest_row_suggested)!!.visibility == View.VISIBLE && row().findViewById<View>(R.id.suggest_row_button)!!.isEnabled }
        row().findViewById<View>(R.id.suggest_row_button)!!.performClick()
        // Taking it back removes the suggestion from the server entirely rather than changing its
        // status.
        awaitMain { server.catalog.suggestionsOf(userId()).none { it.record.title == "Valley of Echoes" } }
    }
}
