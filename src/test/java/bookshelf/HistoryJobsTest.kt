/*
 * Drives the loan history screen, opened from More on a MainScreen, against a StubServer whose
 * shelf for the "reader" login holds the loans and the history. Tests change that shelf before
 * opening the screen, then act on rows found by title and wait with awaitMain until the server's
 * shelf or the shown screen reflects each action. The actions are borrowing again, opening a
 * record, sharing, fetching a certificate, opening an audiobook in its player, and going from an
 * empty history to the search.
 */
package bookshelf

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import logintest.awaitStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubHistoryEntry
import stubserver.StubLoan
import stubserver.StubServer
import velvitro.reader.findaway.view.FindawayActivity
import stubserver.loans
import stubserver.login
import testing.MainScreen
import testing.visibleViews

/** The reader's loan history, from More: its rows' button and menu, and the search of an empty history. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    private val server = StubServer().start()
    /**
     * Set only by openTheHistory; tests that change the shelf do so before calling it, so the
     * screen loads the changed data.
     */
    private lateinit var app: MainScreen

    @After
    fun stop() = server.stop()

    /**
     * Looked up on every call through the user whose login is "reader", so waits read the server's
     * current loans and history.
     */
    private fun shelf() = server.loans.shelf(server.login.users.first { it.login == "reader" }.id)

    private fun openTheHistory() {
        app = MainScreen()
        app.openFromMore(R.string.HISTORY_TITLE, "HistoryFragment")
    }

    /**
     * Looked up again each time from the screen currently shown, since navigation can replace it.
     */
    private fun list() = app.screen().findViewById<RecyclerView>(R.id.recycler_view)!!

    /** The row of that title, scrolled to (a phone's screen shows two rows at a time). */
    private fun row(title: String): View {
        var found: View? = null
        // position lives outside the polled block, so each failed poll scrolls one step further
        // and wraps with % count: with 5 rows the scrolls go 0, 1, 2, 3, 4, 0 and so on until the
        // titled row is attached.
        var position = 0
        awaitMain {
            val list = list()
            found = list.children.firstOrNull { it.findViewById<TextView>(R.id.history_title)?.text == title }
            val count = list.adapter?.itemCount ?: 0
            if (found == null && count > 0) list.scrollToPosition(position++ % count)
            found != null
        }
        return found!!
    }

    @Test
    fun theReaderBorrowsAReturnedTitleAgainAndOpensItsRecord() {
        openTheHistory()
        // The row count must match the server's history before any row is read.
        awaitMain { list().adapter?.itemCount == shelf().history.size }
        val button = row("Learning Physics").findViewById<TextView>(R.id.button_status)!!
        // A returned title offers to be borrowed again.
        assertEquals(app.main.getString(R.string.BUTTON_BORROW), button.text.toString())
        button.performClick()
        // "Learning Physics" is record "8"; borrowing it adds a loan on the server, and the list
        // is awaited again as it reloads.
        awaitMain { shelf().loans.any { it.recordId == "8" } }
        awaitMain { list().adapter?.itemCount == shelf().history.size }

        row("Learning Physics").performClick()
        awaitMain { app.shown() == "RecordFragment" }
    }

    @Test
    fun anAudiobookOfTheAudiobookServiceOpensFromTheHistoryInItsPlayer() {
        val now = System.currentTimeMillis()
        // Record "13" is lent from now for one server day and put at the head of the history
        // before the screen opens.
        shelf().loans += StubLoan(server.loans.nextLoanId++, "13", now, now + server.loans.day)
        shelf().history.add(0, StubHistoryEntry("13", now, 0))
        openTheHistory()
        row("Tides of Home").findViewById<View>(R.id.button_status)!!.performClick()
        // awaitStarted returns the intent that the main activity started; the audiobook service's
        // title must go to its own player.
        val started = awaitStarted(app.main)
        assertEquals(FindawayActivity::class.java.name, started.component!!.className)
        // The player is built from that same intent, so it must find the content from its extras
        // and show the title.
        val player = Robolectric.buildActivity(FindawayActivity::class.java, started).setup().get()
        awaitMain { player.findViewById<TextView>(R.id.title_name)!!.text == "Tides of Home" }
    }

    /** Picks the option of that label in the row's menu. */
    private fun pickFromTheMenu(title: String, option: Int) {
        row(title).findViewById<View>(R.id.more_button)!!.performClick()
        var sheet: DialogFragment? = null
        awaitMain {
            // The sheet is looked up among the children of the host's current navigation fragment,
            // taking one whose dialog is showing.
            sheet = app.host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            sheet != null
        }
        var label: TextView? = null
        awaitMain {
            label = visibleViews(sheet!!.dialog!!.window!!.decorView, TextView::class.java)
                .firstOrNull { it.text == app.main.getString(option) }
            label != null
        }
        // The label itself may carry no listener, so the search climbs from it through its parents
        // to the first view that has one.
        generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun theReaderSharesATitleOfTheHistoryAndDownloadsTheCertificateOfAReturnedOne() {
        openTheHistory()
        pickFromTheMenu("Learning Physics", R.string.BUTTON_SHARE)

        val chooser = awaitStarted(app.main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        var sent: Intent = chooser
        // A chooser can wrap another chooser, so EXTRA_INTENT is unwrapped until a non-chooser is
        // left, which must be the send.
        while (sent.action == Intent.ACTION_CHOOSER) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text ends with the record's info link on the stub host, slugged from the
        // title with the record id appended.
        assertTrue(text, text.endsWith("${server.login.host}/lib/1/info/learning-physics-8"))
        assertTrue(text, text.contains("Learning Physics"))

        pickFromTheMenu("Learning Physics", R.string.BUTTON_DOWNLOAD_CERTIFICATE)
        val downloads = shadowOf(app.main.getSystemService(DownloadManager::class.java))
        awaitMain { downloads.requestCount == 1 }
        // Request ids are not known beforehand, so ids 0 to 9 are tried and the first existing
        // request is read.
        assertEquals("http://127.0.0.1:${server.port}/files/certificate-8.pdf", shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())
    }

    @Test
    fun fromAnEmptyHistoryTheReaderGoesToTheSearch() {
        // Clearing the server's history before opening makes the screen show its empty state.
        shelf().history.clear()
        openTheHistory()
        val empty = app.screen().findViewById<View>(R.id.history_empty)!!
        awaitMain { empty.visibility == View.VISIBLE }
        empty.findViewById<View>(R.id.search_button)!!.performClick()
        awaitMain { app.shown() == "SearchResultFragment" }
        // Waits for at least one result row carrying a title view, not just for the list to exist.
        awaitMain { app.screen().findViewById<RecyclerView>(R.id.search_result_list)?.children?.any { it.findViewById<TextView>(R.id.txtTitle) != null } == true }
    }
}
