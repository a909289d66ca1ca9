package velvitro.reader_kotlin.ui.holds

import android.view.View
import android.widget.FrameLayout
import app.data.LoansApi
import es.velvitro.paulchartres.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repositories.HoldsActionRepository
import repositories.HoldsRepository
import repositories.ReservationsRepository
import repository.FilterRepository
import testing.ShellTesting
import velvitro.reader.holds.model.network.HoldsServices
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel.UiState
import velvitro.reader_kotlin.ui.holds.views.HoldsAdapter

/** The holds screen's view model against the stub server's holds of one patron. */
@RunWith(RobolectricTestRunner::class)
class HoldsViewModelTest {
    private val server = ShellTesting.startServer()
    private val context = RuntimeEnvironment.getApplication()
    private val holds = ShellTesting.api(server, HoldsServices::class.java)
    private val loans = ShellTesting.api(server, LoansApi::class.java)

    init {
        stopKoin()  // the app (VelvitroApp) has started Koin with its own modules
        startKoin {
            androidContext(context)
            modules(module { single { FilterRepository(context).apply { setUserId("u1") } } })
        }
    }

    private val viewModel = HoldsViewModel(
        Dispatchers.Main, HoldsRepository(holds), HoldsActionRepository(holds), ReservationsRepository(loans)
    )

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun load(count: Int) {
        viewModel.loadData()
        ShellTesting.idleUntil { (viewModel.viewState.value as? UiState.Error)?.let { it.message == null } == true && viewModel.adapter.itemCount == count }
    }

    /** Row views of the adapter's position: the queue text, the available banner and the borrow button. */
    private fun row(position: Int): HoldsAdapter.HoldViewHolder {
        val holder = viewModel.adapter.onCreateViewHolder(FrameLayout(context), 0)
        viewModel.adapter.onBindViewHolder(holder, position)
        return holder
    }

    private fun HoldsAdapter.HoldViewHolder.view(id: Int): View = itemView.findViewById(id)!!

    private fun text(holder: HoldsAdapter.HoldViewHolder, id: Int) =
        (holder.view(id) as android.widget.TextView).text.toString()

    @Test
    fun holdsShowTheirPlaceInTheQueueAndAnAvailableOneIsBorrowed() = runBlocking {
        load(2)
        assertEquals(UiState.Error(null, showRetry = true, dismissible = false), viewModel.viewState.value)
        val waiting = row(0)
        assertEquals("Position 1 of 1", text(waiting, R.id.queue))
        val available = row(1)
        val borrow = available.view(R.id.borrow_button)
        assertEquals(View.VISIBLE, available.view(R.id.informed).visibility)
        assertEquals(View.VISIBLE, borrow.visibility)

        borrow.performClick()
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 1 }
        assertEquals(listOf("1", "3", "4", "8"), loans.getLoans("u1").map { it.recordId })

        row(0).view(R.id.cancel_button).performClick()
        val asked = viewModel.viewState.value as UiState.CancelHold
        viewModel.notifyCancelHold(asked.hold)
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 0 }
        assertEquals(UiState.Error(null, showRetry = false, dismissible = true), viewModel.viewState.value)
    }

    @Test
    fun allHoldsAreCancelledAtOnceAndTheSettingsAreASubscriptionAway() {
        load(2)
        viewModel.requestCancelAll()
        val asked = viewModel.viewState.value as UiState.CancelHolds
        assertEquals(2, asked.holds.size)
        viewModel.notifyCancelHolds(asked.holds)
        ShellTesting.idleUntil { viewModel.adapter.itemCount == 0 }
        viewModel.requestCancelAll()
        assertEquals(UiState.Error(null, showRetry = false, dismissible = true), viewModel.viewState.value)
        viewModel.openSubscription()
        assertEquals(UiState.Subscription, viewModel.viewState.value)
    }
}
