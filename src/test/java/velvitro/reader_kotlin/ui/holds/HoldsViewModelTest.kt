package velvitro.reader_kotlin.ui.holds

import app.data.LoansApi
import kotlinx.coroutines.Dispatchers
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
