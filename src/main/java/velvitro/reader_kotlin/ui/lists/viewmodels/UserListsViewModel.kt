package velvitro.reader_kotlin.ui.lists.viewmodels

import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The lists hub: it checks the connection before the hub opens a list it was started for. */
class UserListsViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object NoConnection : UiState()
        data class Navigate(val value: Any?) : UiState()
    }

    private val _viewState = MutableStateFlow(Event<UiState>(UiState.Loading))
    val viewState: StateFlow<Event<UiState>> get() = _viewState

    fun checkedInternetConnection() {
        _viewState.value = Event(if (isConnectionAvailable()) UiState.Navigate(true) else UiState.NoConnection)
    }
}
