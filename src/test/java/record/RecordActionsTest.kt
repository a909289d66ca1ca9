/*
 * Robolectric tests of a catalogue record's page in MainActivity: favorites, borrowing and holds,
 * the loan limit, free download, following the author, sharing and reporting, copies and contents,
 * and choosing issues. A RecordTestApp built per test opens records by id, polls conditions with
 * waitFor and runs the main looper with idle. It also taps menu items, gives the latest dialog,
 * and exposes its StubServer and database. The stub server's shelf lets a test set the user's
 * loans and holds before opening a record.
 */
package record

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubLoan
import stubserver.loans
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.record.view.PhysicalDescendantFragment
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment
import velvitro.reader.utils.widgets.ButtonView
import velvitro.reader_kotlin.ui.main.MainActivity

/** The record page's menu and links: favorites, free download, following the author, share, report, copies. */
@RunWith(RobolectricTestRunner::class)
class RecordActionsTest {
    private val app = RecordTestApp()

    @After
    fun stop() = app.stop()

    /**
     * Waits until the loan button is visible, which the tests take as the record having loaded.
     */
    private fun openLoaded(id: String): MainActivity = app.open(id).also { activity ->
        app.waitFor { activity.view<View>(R.id.btnLoan).visibility == View.VISIBLE }
    }

    @Test
    fun aFavoriteIsKeptOnTheServerAndInTheFavoritesTableUntilItIsRemoved() {
        val activity = openLoaded("1")
        app.menu(activity, R.id.action_favorite)
        // The favorite must reach the local favorites table; the check is polled.
        app.waitFor { favorite("1") }
        // Another screen of the record asks the server: it is a favorite there too.
        val again = openLoaded("1")
        app.idle()
        app.menu(again, R.id.action_favorite)
        app.waitFor { !favorite("1") }
    }

    /**
     * moveToFirst is true only when at least one favorites row has that record id.
     */
    private fun favorite(id: String): Boolean =
        app.database.query("SELECT recordId FROM favorites WHERE recordId = ?", arrayOf(id)).use { it.moveToFirst() }

    @Test
    fun aTitleIsBorrowedAndOpenedAndAnotherHeldAndTheHoldCancelledFromItsPage() {
        val shelf = app.server.loans.shelf(RecordTestApp.USER)
        // Record 1 loses any loan on the server shelf, so its button starts as LOAN.
        shelf.loans.removeAll { it.recordId == "1" }
        val activity = openLoaded("1")
        val loan = activity.view<ButtonView>(R.id.btnLoan)
        assertEquals(ButtonView.ButtonType.LOAN.value, loan.typeButton)
        loan.performClick()
        app.waitFor { loan.typeButton == ButtonView.ButtonType.ON_LOAN.value }
        // The loan must now be on the server shelf.
        assertTrue(shelf.loans.any { it.recordId == "1" })
        // Robolectric's network is metered: reading the loan asks first, then opens the reader.
        loan.performClick()
        app.waitFor { app.dialog().isShowing }
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main screen asked for the notifications' permission first.
        app.waitFor { shadowOf(activity).nextStartedActivity?.component?.className == ReaderViewActivity::class.java.name }

        // Record 7 starts with a hold button.
        val held = openLoaded("7")
        val hold = held.view<ButtonView>(R.id.btnLoan)
        assertEquals(ButtonView.ButtonType.HOLD.value, hold.typeButton)
        hold.performClick()
        app.waitFor { hold.typeButton == ButtonView.ButtonType.ALREADY_HOLD.value }
        // The hold must be both on the server shelf and in the local holds table.
        assertTrue(shelf.holds.any { it.recordId == "7" } && kept("7"))
        hold.performClick()
        // Cancelling the hold needs the dialog's confirmation.
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor { hold.typeButton == ButtonView.ButtonType.HOLD.value }
        assertTrue(shelf.holds.none { it.recordId == "7" } && !kept("7"))
    }

    @Test
    fun borrowingPastTheLoanLimitSaysTheTitleCantBeBorrowedNow() {
        val shelf = app.server.loans.shelf(RecordTestApp.USER)
        val now = System.currentTimeMillis()
        shelf.loans.removeAll { it.recordId == "1" }
        // Three more loans, of records 13, 20 and 21, each take a fresh id from nextLoanId and
        // fall due a day later, so borrowing record 1 goes past the loan limit.
        for (id in listOf("13", "20", "21")) shelf.loans += StubLoan(app.server.loans.nextLoanId++, id, now, now + app.server.loans.day)
        val activity = openLoaded("1")
        activity.view<ButtonView>(R.id.btnLoan).performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's message must be the not-available loan error.
        assertEquals(activity.getString(R.string.LOAN_ERROR_NOT_AVAILABLE), app.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Whether the holds table keeps a hold of the record. */
    private fun kept(id: String): Boolean =
        app.database.query("SELECT id FROM holds WHERE itemId = ?", arrayOf(id)).use { it.moveToFirst() }

    @Test
    fun aFreeRecordIsDownloadedFromItsPageWithoutALoan() {
        val activity = openLoaded("8")
        val free = activity.view<View>(R.id.btnDownloadFree)
        assertEquals(View.VISIBLE, free.visibility)
        free.performClick()
        // Robolectric's network is metered: the download asks first.
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The free book must appear in the local BookStore under its record id.
        app.waitFor { books.BookStore(activity).find("8") != null }
    }

    @Test
    fun theAuthorIsFollowedAndUnfollowedFromTheRecordAndTheirNameSearchesTheirTitles() {
        val activity = openLoaded("1")
        val follow = activity.view<TextView>(R.id.btFollowAction)
        assertEquals(activity.getString(R.string.LISTS_FOLLOW_AUTHOR), follow.text.toString())
        follow.performClick()
        // The label switches to following, and back again after the second click.
        app.waitFor { follow.text.toString() == activity.getString(R.string.LISTS_FOLLOWING_AUTHOR) }
        follow.performClick()
        app.waitFor { follow.text.toString() == activity.getString(R.string.LISTS_FOLLOW_AUTHOR) }

        // Tapping the author's name runs a search of their titles.
        activity.view<View>(R.id.txtAuthor).performClick()
        val results = { activity.findViewById<RecyclerView>(R.id.search_result_list) }
        app.waitFor { (results()?.childCount ?: 0) > 0 }
        // Idle lets the result rows bind their titles before they are read.
        app.idle()
        // Reads, in order, the titles of the rows laid out now.
        val titles = (0 until results()!!.childCount).mapNotNull { results()!!.getChildAt(it).findViewById<TextView>(R.id.txtTitle)?.text?.toString() }
        assertEquals(listOf("The Silent Harbour", "Stars Over the Valley", "The Map Maker"), titles)
    }

    @Test
    fun shareSendsTheTitleAndItsAddressAndAReportReachesTheLibrary() {
        val activity = openLoaded("1")
        app.menu(activity, R.id.action_shared)
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing starts a chooser titled with the record's title; it wraps an intent whose text
        // names the title and author and ends with the record's address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("The Silent Harbour", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("\"The Silent Harbour\" by Ana Ruiz at ") && text.endsWith("http://library.test/opac?id=1"))

        app.menu(activity, R.id.action_report)
        // Chooses the first reason in the report dialog's list.
        app.dialog().listView.performItemClick(null, 0, 0)
        // A toast confirms that the report was sent.
        app.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.REPORT_ISSUE_SENT) }
    }

    @Test
    fun aCopyClosedBeforeItsDetailArrivesDoesNotEndTheApp() {
        val activity = openLoaded("1")
        // Waits for the second child of the physical frame, then opens it.
        app.waitFor { activity.view<ViewGroup>(R.id.physicalFrameView).childCount == 2 }
        activity.view<ViewGroup>(R.id.physicalFrameView).getChildAt(1).performClick()
        // Pending transactions run now, so the detail dialog fragment exists to be dismissed.
        val manager = app.record(activity).childFragmentManager
        manager.executePendingTransactions()
        // Closed before the main thread runs again, so the detail with its due date comes after.
        manager.fragments.filterIsInstance<PhysicalInfoDialogFragment>().single().dismissNow()
        // On a device, what the scheduler passes to this handler ends the app.
        var fatal: Throwable? = null
        // The thread's handler is swapped to catch anything thrown while the late detail arrives.
        // It is restored in finally so the following tests keep the previous one.
        val previous = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> fatal = e }
        try {
            // Waits until the item detail request reaches the server, then idles so its answer is
            // handled.
            app.waitFor { app.server.requests.any { it.contains("/items/") } }
            app.idle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = previous
        }
        // Nothing may have reached the handler.
        assertEquals(null, fatal)
    }

    @Test
    fun aCopyShowsItsDueDateAndContentsOpenTheirRecord() {
        val activity = openLoaded("1")
        app.waitFor { activity.view<ViewGroup>(R.id.physicalFrameView).childCount == 2 }
        activity.view<ViewGroup>(R.id.physicalFrameView).getChildAt(1).performClick()
        app.waitFor { app.record(activity).childFragmentManager.fragments.any { it is PhysicalInfoDialogFragment } }
        // The dialog's message must show the copy's due date from the stub server.
        app.waitFor { app.dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("30/06/2024") }
        app.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Record 3 has contents, listed behind btnShowPhysicalDescendants.
        val contents = openLoaded("3")
        val button = contents.view<View>(R.id.btnShowPhysicalDescendants)
        app.waitFor { button.visibility == View.VISIBLE }
        button.performClick()
        val list = app.record(contents).childFragmentManager.fragments.filterIsInstance<PhysicalDescendantFragment>().first()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclePhysical)!!
        app.waitFor { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        // The chosen row opens its own record, titled The Map Maker.
        app.waitFor { contents.view<TextView>(R.id.txtTitle).text.toString() == "The Map Maker" }
        // Back shows the record of the contents again, its list of contents still on top.
        contents.onBackPressedDispatcher.onBackPressed()
        // The list fragment must be last again, with its view recreated.
        app.waitFor { app.record(contents).childFragmentManager.fragments.last() == list && list.view != null }
        val again = list.requireView().findViewById<RecyclerView>(R.id.recyclePhysical)!!
        app.waitFor { again.childCount == 1 }
    }

    @Test
    fun anIssueOfAPeriodicalIsChosenFromItsListAndBorrowedAlone() {
        // Record 20 has issues, and its list shows four of them.
        val activity = openLoaded("20")
        val issues = activity.view<View>(R.id.btnIssueDates)
        assertEquals(View.VISIBLE, issues.visibility)
        issues.performClick()
        val magazine = activity.view<RecyclerView>(R.id.recycleMagazine)
        app.waitFor { magazine.childCount == 4 }
        // The issue screen is a child fragment with its own loan button.
        val screen = app.record(activity).childFragmentManager.fragments.filterIsInstance<velvitro.reader.record.view.IssueDateFragment>().first()
        val loan = screen.requireView().findViewById<ButtonView>(R.id.btnLoan)!!
        app.waitFor { loan.visibility == View.VISIBLE }
        assertEquals(ButtonView.ButtonType.LOAN.value, loan.typeButton)
        // Choosing the third issue lists one copy and fills in the selected date.
        magazine.getChildAt(2).performClick()
        app.waitFor { activity.view<RecyclerView>(R.id.copies_recycle_view).childCount == 1 }
        assertNotNull(activity.view<TextView>(R.id.dateSelected).text)

        loan.performClick()
        app.waitFor { loan.typeButton == ButtonView.ButtonType.ON_LOAN.value }
        // Exactly one loan of record 20 exists, for the chosen issue.
        assertEquals(1, app.server.loans.shelf(RecordTestApp.USER).loans.count { it.recordId == "20" })
        // Another issue is still to borrow.
        magazine.getChildAt(1).performClick()
        app.waitFor { loan.typeButton == ButtonView.ButtonType.LOAN.value }
    }

    @Test
    fun anIssueOfANewspaperIsChosenOnItsCalendar() {
        val activity = openLoaded("21")
        activity.view<View>(R.id.btnIssueDates).performClick()
        val calendar = activity.view<com.prolificinteractive.materialcalendarview.MaterialCalendarView>(R.id.calendarView)
        assertEquals(View.VISIBLE, calendar.visibility)
        // The newest issue is chosen first, in its month.
        val newest = com.prolificinteractive.materialcalendarview.CalendarDay.from(2024, 3, 22)
        // The newest issue is selected, and the calendar shows the first day of its month.
        assertTrue(calendar.isSelected(newest))
        assertEquals(com.prolificinteractive.materialcalendarview.CalendarDay.from(2024, 3, 1), calendar.currentDate)
        val copies = activity.view<RecyclerView>(R.id.copies_recycle_view)
        app.waitFor { copies.childCount == 1 }
        // The single copy row's text ends with the issue's date written as digits.
        assertTrue((copies.getChildAt(0) as TextView).text.endsWith("20240322"))

        // Flattens the calendar's second child into its day views, row by row, and takes the first
        // whose text is 15.
        val day15 = (calendar.getChildAt(1) as ViewGroup).let { grid ->
            (0 until grid.childCount).flatMap { row -> (0 until (grid.getChildAt(row) as ViewGroup).childCount).map { (grid.getChildAt(row) as ViewGroup).getChildAt(it) } }
        }.first { (it as TextView).text.toString() == "15" }
        day15.performClick()
        // The copy shown must switch to the issue of the 15th.
        app.waitFor { (copies.getChildAt(0) as TextView).text.endsWith("20240315") }
    }
}
