/*
 * Tracks the outcome of deleting one notification as a StateFlow the screen observes. The
 * coroutine scope is set up at construction and torn down in onCleared before the parent's own
 * cleanup. Each delete call first resets the state to Initial and then runs the use case's flow,
 * turning an emission into a success state and a failure into an unsuccessful one.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import usecases.DeleteNotificationUseCase

class NotificationContentViewModel(uiDispatcher: CoroutineDispatcher,
    private val deleteNotification: DeleteNotificationUseCase) : ScopedViewModel(uiDispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)
    val viewState: StateFlow<ViewState> = _viewState

    init {
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun initUiState() {
        _viewState.value = ViewState.Initial
    }

    /**
     * Runs on this view model's own scope, so the work is bound to the scope that onCleared
     * destroys.
     */
    fun notifyDeleteNotification(notificationId: String) = launch {
        _viewState.value = ViewState.Initial
        deleteNotification.execute(listOf(notificationId))
                .catch {
                    _viewState.value = ViewState.Content(false, "")
                }.collect {
                    // Set once for each emission; if the flow completes without emitting anything,
                    // the state stays Initial.
                    _viewState.value = ViewState.Content(success = true, errorMessage = "")
                }
    }


    sealed class ViewState {
        object Initial : ViewState()
        data class Content(val success: Boolean = false,
                           val errorMessage: String? = null) : ViewState()
    }

}
