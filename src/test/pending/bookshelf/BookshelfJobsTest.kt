package bookshelf

import android.widget.FrameLayout
import app.data.LoansApi
import books.BookStore
import di.modules.bookshelfModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FilterRepository
import testing.ShellTesting
import velvitro.reader.holds.model.network.HoldsServices
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel.ViewState

/**
 * The bookshelf's jobs through its view model as Koin builds it, against the stub server.
 * Waits for the bookshelf's left-out files (README); `others` is to be replaced by the other
 * parts' modules (core data's ApiService and session, the record's use cases, the shell's
 * download settings, the challenges' configuration), with user u1 logged in.
 */
@RunWith(RobolectricTestRunner::class)
class BookshelfJobsTest {
    private val server = ShellTesting.startServer()
    private val context = RuntimeEnvironment.getApplication()

    init {
        stopKoin()
        startKoin {
            androidContext(context)
            modules(bookshelfModule, module {
                single { ShellTesting.api(server, LoansApi::class.java) }
                single { ShellTesting.api(server, HoldsServices::class.java) }
                single { FilterRepository(context).apply { setUserId("u1") } }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private val viewModel: BookshelfViewModel = GlobalContext.get().get()

    /** The loan of each row, read as a click on the row hands it to the menu. */
    private fun loans() = (0 until viewModel.adapter.itemCount).map { position ->
        val holder = viewModel.adapter.onCreateViewHolder(FrameLayout(context), 0)
        viewModel.adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
        viewModel.showMenuItem.value!!.peekContent()
    }

    @Test
    fun theLoansAreListedAndABookIsDownloadedForOfflineReading() {
        viewModel.loadData()
        ShellTesting.idleUntil { viewModel.viewState.value == ViewState.Content(emptyData = false) }
        val epub = loans().first { it.recordId == "1" }
        viewModel.adapter.onDownloadClickListener!!(epub)
        ShellTesting.idleUntil(10_000) { BookStore(context).find("1") != null }
        ShellTesting.idleUntil { loans().first { it.recordId == "1" }.downloadState is ps.DownloadState.Downloaded }
        assertTrue(viewModel.getMenuOptions(loans().first { it.recordId == "1" }).any { it.id == 2 })
    }

    @Test
    fun aLoanIsRenewedAndAnotherReturnedWithTheRatingPrompt() = runBlocking {
        viewModel.loadData()
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 3 }
        val before = loans().first { it.recordId == "1" }.returnDate
        viewModel.adapter.onReturnClickListener!!(loans().first { it.recordId == "1" })
        ShellTesting.idleUntil { loans().first { it.recordId == "1" }.returnDate > before }

        viewModel.returnLoan(loans().first { it.recordId == "3" })
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 2 && viewModel.showReviewFragment.value != null }
        assertEquals("3", viewModel.showReviewFragment.value!!.peekContent().recordId)
        val api = GlobalContext.get().get<LoansApi>()
        assertEquals(listOf("1", "4"), api.getLoans("u1").map { it.recordId })
    }
}
