/*
 * Checks LoanListAdapter with three UiLoans for records 1, 3 and 4: state updates, moving a loan
 * to the top, adding and removing loans, and which states count as an active download. Most tests
 * need no list. The last one attaches the adapter to a RecyclerView laid out at a fixed size to
 * read row order and return clicks after a download moves a loan up. Loans are read back through
 * findFirst, which binds position 0 and captures the loan that the item click hands over.
 */
package bookshelf.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import loans.UiLoan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ps.DownloadState
import state.LoanStateUi

@RunWith(RobolectricTestRunner::class)
class LoanListAdapterTest {

    /**
     * Each loan's return date is 1000 times its id, so record "3" (id 2) returns at 2000.
     */
    private fun loan(id: Int, recordId: String) = UiLoan(id, "L$id", recordId).apply {
        title = "Title $recordId"
        downloadUrl = "http://127.0.0.1/files/$recordId.epub"
        returnDate = 1000L * id
    }

    /**
     * Rebuilt for each test, with rows in the order of records 1, 3 and 4.
     */
    private val adapter = LoanListAdapter(true).apply { setLoans(listOf(loan(1, "1"), loan(2, "3"), loan(3, "4"))) }

    @Test
    fun aNewStateKeepsTheLoansPlaceAndDetails() {
        adapter.updateLoanState("3", LoanStateUi.Downloaded())
        // An unknown record id changes nothing: the count stays 3.
        adapter.updateLoanState("unknown", LoanStateUi.Downloaded())
        assertEquals(3, adapter.itemCount)
        // Moved up, "3" keeps its title, its return date and the Downloaded state set just before.
        adapter.moveToTop("3")
        val moved = adapter.findFirst()
        assertEquals("3", moved.recordId)
        assertEquals("Title 3", moved.title)
        assertEquals(2000L, moved.returnDate)
        assertTrue(moved.downloadState is DownloadState.Downloaded)
    }

    @Test
    fun onlyAQueuedOrRunningDownloadIsActive() {
        assertFalse(adapter.hasActiveDownloads())
        // Idle counts as an active download, and NotDownloaded ends it.
        adapter.updateLoanState("4", LoanStateUi.Idle())
        assertTrue(adapter.hasActiveDownloads())
        adapter.updateLoanState("4", LoanStateUi.NotDownloaded())
        assertFalse(adapter.hasActiveDownloads())
    }

    @Test
    fun aLoanNotListedIsAddedAndARemovedOneLeaves() {
        // replaceLoan with a loan not yet listed adds it, making four.
        adapter.replaceLoan(loan(9, "8"), loan(9, "8"))
        assertEquals(4, adapter.itemCount)
        adapter.removeLoan(loan(1, "1"))
        assertEquals(3, adapter.itemCount)
        // Removing loan 1 leaves record "3" first.
        assertEquals("3", adapter.findFirst().recordId)
    }

    @Test
    fun aDownloadOnTheThirdLoanMovesItToTheTopWithItsButtonsAndItsReturnRemovesIt() {
        val list = RecyclerView(org.robolectric.RuntimeEnvironment.getApplication()).apply {
            // No item animator, so each update shows at the next layout without animation delays.
            layoutManager = LinearLayoutManager(context); itemAnimator = null; adapter = this@LoanListAdapterTest.adapter
        }
        fun layout() = list.run { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 3000) }
        layout()
        // As the bookshelf does when a download starts.
        adapter.updateLoanState("4", LoanStateUi.Idle())
        adapter.moveToTop("4")
        layout()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Moving "4" to the top swaps it with the first row: 1, 3, 4 becomes 4, 3, 1, and each
        // row's tag holds its UiLoan.
        assertEquals(listOf("4", "3", "1"), rows.map { (it.tag as UiLoan).recordId })
        var returned: UiLoan? = null
        adapter.onReturnClickListener = { returned = it }
        // Each row's return button hands the listener that row's own loan.
        rows.forEach { it.findViewById<View>(R.id.return_button)!!.performClick(); assertEquals((it.tag as UiLoan).recordId, returned?.recordId) }
        // The top loan is returned, and its download ends before the return does.
        rows[0].findViewById<View>(R.id.return_button)!!.performClick()
        adapter.updateLoanState("4", LoanStateUi.Downloaded())
        // The loan is removed through the instance that the listener received.
        adapter.removeLoan(returned!!)
        assertEquals(2, adapter.itemCount)
    }

    /** The first loan, as the list holds it (read through moveToTop's swap, which keeps it). */
    private fun LoanListAdapter.findFirst(): UiLoan {
        var first: UiLoan? = null
        // Overwrites onItemClickListener to capture the loan that position 0's click hands over,
        // so a test's own listener would need setting again afterwards.
        onItemClickListener = { first = it }
        val holder = onCreateViewHolder(android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0)
        onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        return first!!
    }
}
