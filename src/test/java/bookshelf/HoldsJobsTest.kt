/*
 * Exercises the holds screen against the stub server, each test opening it in @Before. Rows are
 * read by scrolling each position into view and waiting for its laid-out holder, since the screen
 * shows about one row at a time. Actions go through row buttons and AlertDialog confirmations.
 * Each action is checked on the server through held() for the logged-in patron and on the screen
 * by waiting for the list to show the new row count.
 */
package bookshelf

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.SessionGateway
import stubserver.StubServer
import stubserver.loans
import testing.MainScreen

/**
 * The holds screen, opened from More's holds row after logging in, against the stub server's
 * holds of the demo reader: "Harbour Lights" waits in its queue, "Learning Physics" is ready.
 */
@RunWith(RobolectricTestRunner::class)
class HoldsJobsTest {

    private val server = StubServer().start()
    private lateinit var app: MainScreen
    private lateinit var patron: String

    @Before
    fun openTheHolds() {
        app = MainScreen()
        // Read once MainScreen exists and the session holds a user; held() uses this id to find
        // the patron's shelf.
        patron = GlobalContext.get().get<SessionGateway>().getUserId()
        app.openFromMore(R.string.HOLDS, "HoldsFragment")
    }

    @After
    fun stop() = server.stop()

    /** The titles on hold at the server. */
    private fun held() = server.loans.shelf(patron).holds.map { it.recordId }

    private fun list() = app.screen().requireViewById<RecyclerView>(R.id.recycler_view)

    /** The titles of the list once it shows that many rows, read row by row (the screen shows about one at a time). */
    private fun titles(count: Int): List<String> {
        // Visibility and count are awaited together, so neither an empty state nor a partly filled
        // adapter passes.
        awaitMain { list().visibility == View.VISIBLE && list().adapter?.itemCount == count }
        return (0 until count).map { row(it).text(R.id.title) }
    }

    /** The row of the position, scrolled into view. */
    private fun row(position: Int): View {
        val list = list()
        // Scrolling only requests the position; the holder is polled until it exists and is laid
        // out, so its texts are bound.
        list.scrollToPosition(position)
        var row: View? = null
        awaitMain { row = list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isLaidOut }; row != null }
        return row!!
    }

    private fun row(title: String): View =
        (0 until list().adapter!!.itemCount).asSequence().map { row(it) }.first { it.text(R.id.title) == title }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** Accepts the confirmation that the screen asks with that message. */
    private fun confirm(message: Int) {
        var dialog: AlertDialog? = null
        awaitMain {
            // Only a showing dialog with the expected message is taken, the latest one if several
            // match, so a dismissed dialog is never clicked.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == app.main.getString(message)
            }
            dialog != null
        }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theHoldsShowTheirPlaceInTheQueueOrThatTheyAreReadyAndOneIsCancelled() {
        assertEquals(listOf("Harbour Lights", "Learning Physics"), titles(2))
        val waiting = row("Harbour Lights")
        // The waiting hold's queue text reads position 1 of 1, and it shows neither the ready mark
        // nor the borrow button.
        assertEquals(app.main.getString(R.string.HOLDS_QUEUE_POSITION, 1, 1), waiting.text(R.id.queue))
        assertEquals(View.GONE, waiting.requireViewById<View>(R.id.informed).visibility)
        assertEquals(View.GONE, waiting.requireViewById<View>(R.id.borrow_button).visibility)
        val ready = row("Learning Physics")
        // The ready hold shows an empty queue text with both the ready mark and the borrow button.
        assertEquals("", ready.text(R.id.queue))
        assertEquals(View.VISIBLE, ready.requireViewById<View>(R.id.informed).visibility)
        assertEquals(View.VISIBLE, ready.requireViewById<View>(R.id.borrow_button).visibility)

        row("Harbour Lights").requireViewById<View>(R.id.cancel_button).performClick()
        confirm(R.string.HOLDS_CANCEL_HOLD_ALERT)
        // After the cancel only record "8" stays held, and the list drops to that one row.
        awaitMain { held() == listOf("8") }
        assertEquals(listOf("Learning Physics"), titles(1))
    }

    @Test
    fun theReadyHoldIsBorrowedFromItsRowAndBecomesALoan() {
        assertEquals(listOf("Harbour Lights", "Learning Physics"), titles(2))
        row("Learning Physics").requireViewById<View>(R.id.borrow_button).performClick()
        // Borrowing the ready hold leaves only "2" held and adds "8" after loans 1, 3 and 4, with
        // a toast saying so.
        awaitMain { held() == listOf("2") }
        assertEquals(listOf("1", "3", "4", "8"), server.loans.shelf(patron).loans.map { it.recordId })
        assertEquals(listOf("Harbour Lights"), titles(1))
        assertEquals(app.main.getString(R.string.HOLDS_BORROWED), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun allHoldsAreCancelledAtOnceAndTheScreenSaysThereAreNone() {
        assertEquals(2, titles(2).size)
        app.screen().requireViewById<View>(R.id.cancel_all_button).performClick()
        confirm(R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL)
        awaitMain { held().isEmpty() }
        val empty = app.screen().requireViewById<View>(R.id.empty_layout)
        // With nothing held, the list hides and the empty layout shows the no-holds text.
        awaitMain { empty.visibility == View.VISIBLE && list().visibility == View.GONE }
        assertEquals(app.main.getString(R.string.STRING_HOLD_LABEL_EMPTY), empty.text(R.id.empty_text))
    }

    @Test
    fun theAutomaticCheckoutButtonOpensTheHoldsSettings() {
        app.screen().requireViewById<View>(R.id.subscription_button).performClick()
        awaitMain { app.shown() == "SettingsHoldsFragment" }
    }
}
