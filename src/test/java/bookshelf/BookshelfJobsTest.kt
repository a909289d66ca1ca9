/*
 * Runs the bookshelf's jobs against a StubServer with the demo reader logged in, using the view
 * model from Koin's global context. Robolectric's ConnectivityManager shadow reports an
 * internet-capable network. One test hosts BookshelfFragment in a bare AppCompatActivity and
 * downloads a loan from its row. Others call the view model directly to renew, return and fail to
 * load, reading rows back through its adapter, and one measures the rating dialog. After each test
 * Koin's global context is stopped along with the server.
 */
package bookshelf

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.robolectric.Robolectric
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment
import books.BookStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import logintest.logInDemoReader
import stubserver.StubServer
import testing.ShellTesting
import app.data.LoansApi
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

/** The bookshelf's jobs through its view model as the app's Koin (VelvitroApp) builds it, the demo reader logged in, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookshelfJobsTest {
    private val server = StubServer().start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The logged-in user, passed to LoansApi.getLoans at the end of the renewal test to read the
     * server's loans directly.
     */
    private val user = logInDemoReader()

    init {
        // Robolectric's network reaches no internet unless told so; this one does, not on mobile data.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun stop() {
        // Koin keeps one global context per process, so it is stopped here to let the next test's
        // app start its own.
        stopKoin()
        server.stop()
    }

    /**
     * Resolved from the global context only on first use, by whichever test touches it.
     */
    private val viewModel: BookshelfViewModel by lazy { GlobalContext.get().get() }

    /** The loan of each row, read as a click on the row hands it to the menu. */
    private fun loans() = (0 until viewModel.adapter.itemCount).map { position ->
        val holder = viewModel.adapter.onCreateViewHolder(FrameLayout(context), 0)
        viewModel.adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        viewModel.showMenuItem.value!!.peekContent()
    }

    @Test
    fun theShelfListsTheLoansAndABookIsDownloadedFromItsRowThenOffersItsDeletion() {
        // The AppCompat theme is set before setup runs onCreate, since AppCompat widgets in the
        // fragment need it to inflate.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BookshelfFragment()).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.rv_list)!!
        // Three rows are the demo reader's three loans on the stub server.
        awaitMain { rows.adapter?.itemCount == 3 }
        fun row(title: String): View {
            // The list is measured and laid out at 1000 by 3000 before each lookup so its rows are
            // attached as children, and a row is found again by title after an update rebinds it.
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 3000)
            return rows.children.first { it.findViewById<TextView>(R.id.title)?.text == title }
        }
        row("The Silent Harbour").findViewById<View>(R.id.download_button)!!.performClick()
        // The download gets a longer wait, 10_000, than the default used elsewhere; it is done
        // once BookStore finds record "1".
        awaitMain(10_000) { BookStore(context).find("1") != null }
        // Once downloaded, the row hides both its download button and its progress text.
        awaitMain { listOf(R.id.download_button, R.id.progress_text).all { row("The Silent Harbour").findViewById<View>(it)!!.visibility == View.GONE } }
        row("The Silent Harbour").findViewById<View>(R.id.item_layout)!!.performClick()
        // The delete dialog may belong to the fragment itself or to one of its child fragments, so
        // both levels are searched and its text is read from the dialog's view tree.
        awaitMain { host.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .any { it is DialogFragment && texts(it.requireView()).contains(host.getString(R.string.BOOKSHELF_DELETE_FILE)) } }
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun aLoanIsRenewedAndAnotherReturnedWithTheRatingPrompt() = runBlocking {
        viewModel.loadData()
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 3 }
        val before = loans().first { it.recordId == "1" }.returnDate
        // The adapter's return click listener, the path a row's return button takes, renews record
        // "1", so its return date must move later than before.
        viewModel.adapter.onReturnClickListener!!(loans().first { it.recordId == "1" })
        ShellTesting.idleUntil { loans().first { it.recordId == "1" }.returnDate > before }

        viewModel.returnLoan(loans().first { it.recordId == "3" })
        // Both conditions are awaited together because the shrinking list and the review prompt
        // can arrive in either order.
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 2 && viewModel.showReviewFragment.value != null }
        assertEquals("3", viewModel.showReviewFragment.value!!.peekContent().recordId)
        // The server's own view, through the app's LoansApi: after the renewal and the return of
        // "3", loans "1" and "4" remain.
        val api = GlobalContext.get().get<LoansApi>()
        assertEquals(listOf("1", "4"), api.getLoans(user).map { it.recordId })
    }

    @Test
    fun theRatingPromptShowsItsFiveStarsAtTheirOwnWidth() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // A default Record is enough, since only the dialog's layout is measured.
        rating.RatingDialog(host, velvitro.reader.record.model.dao.Record()).show()
        val decor = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        // Width fixed at 1000 and height capped at 2000, so the bar's width is measured against a
        // known parent width.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        // Stretched over the dialog, the bar would draw more stars than its five.
        val bar = testing.visibleViews(decor, android.widget.RatingBar::class.java).single()
        assertTrue(bar.width < (bar.parent as View).width)
    }

    @Test
    fun aShelfThatCannotBeLoadedStopsLoadingAndSaysSo() {
        // Creating the view model before stopping the server leaves only loadData to meet the
        // stopped server.
        val shelf = viewModel
        server.stop()
        shelf.loadData()
        ShellTesting.idleUntil { shelf.viewState.value != ViewState.Loading }
        // A failed load leaves the state Idle rather than Loading and posts the generic error
        // string id.
        assertEquals(ViewState.Idle, shelf.viewState.value)
        assertEquals(R.string.REUSABLE_KEY_GENERIC_ERROR, shelf.showErrorDialog.value!!.peekContent())
    }
}
