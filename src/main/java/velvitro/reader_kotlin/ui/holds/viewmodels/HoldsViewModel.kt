package velvitro.reader_kotlin.ui.holds.viewmodels

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import es.velvitro.paulchartres.R
import holds.HoldItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import repositories.HoldsActionRepository
import repositories.HoldsRepository
import repositories.ReservationsRepository
import search.SearchSource
import status.HoldStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.holds.views.HoldsAdapter

/**
 * The patron's holds: the list with each hold's place in its queue, cancelling one or all of
 * them, borrowing a title that has become available, and the way to the holds settings
 * (automatic borrowing). The list's own state is an Error without a message: with holds it keeps
 * the list on screen (showRetry), without any it shows the empty layout (dismissible).
 */
class HoldsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val holdsRepository: HoldsRepository,
    private val holdsActionRepository: HoldsActionRepository,
    private val reservationsRepository: ReservationsRepository,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        data class Error(val message: String?, val showRetry: Boolean, val dismissible: Boolean) : UiState()
        data class Navigate(val item: HoldItem) : UiState()
        data class CancelHold(val hold: HoldItem) : UiState()
        data class CancelHolds(val holds: List<HoldItem>) : UiState()
        object Subscription : UiState()
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> get() = _viewState

    /** The host, for the messages of a borrowed title. */
    var activity: AppCompatActivity? = null

    private var holds: List<HoldItem> = emptyList()

    val adapter = HoldsAdapter(
        onItemClick = { _viewState.value = UiState.Navigate(it) },
        onCancelClick = { _viewState.value = UiState.CancelHold(it) },
        onBorrowClick = { borrow(it) },
    )

    fun loadData() = launch {
        holdsRepository.getHolds(handlePreferences.getUserId())
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Error(errorText(it), holds.isNotEmpty(), holds.isEmpty()) }
            .collect {
                holds = it
                adapter.setHolds(it)
                initUiState()
            }
    }

    /** Back to the list after a navigation or a dialog. */
    fun initUiState() {
        _viewState.value = UiState.Error(null, showRetry = holds.isNotEmpty(), dismissible = holds.isEmpty())
    }

    fun notifyCancelHold(hold: HoldItem) = cancel(listOf(hold))

    fun notifyCancelHolds(holds: List<HoldItem>) = cancel(holds)

    /** Asks to cancel every hold; with none there is nothing to ask. */
    fun requestCancelAll() {
        if (holds.isNotEmpty()) _viewState.value = UiState.CancelHolds(holds)
    }

    fun openSubscription() {
        _viewState.value = UiState.Subscription
    }

    private fun cancel(selected: List<HoldItem>) = launch {
        holdsActionRepository.cancelHolds(handlePreferences.getUserId(), selected)
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Error(errorText(it), holds.isNotEmpty(), holds.isEmpty()) }
            .collect { loadData() }
    }

    private fun borrow(hold: HoldItem) {
        // Only a title that is waiting for the patron can be borrowed.
        if (HoldStatus.parse(hold.queueInfo) != HoldStatus.INFORMED) return
        launch {
            reservationsRepository.borrow(handlePreferences.getUserId(), hold, SearchSource.USER_SCREENS.value)
                .onStart { _viewState.value = UiState.Loading }
                .catch { _viewState.value = UiState.Error(errorText(it), holds.isNotEmpty(), holds.isEmpty()) }
                .collect {
                    activity?.let { host -> Toast.makeText(host, R.string.HOLDS_BORROWED, Toast.LENGTH_SHORT).show() }
                    loadData()
                }
        }
    }

    private fun errorText(error: Throwable): String =
        error.message?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
}
