/*
 * Holds a single navigation request as StateFlow: Idle, Back or Close.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationViewModel : ViewModel() {

    sealed class NavigationState {
        object Idle : NavigationState()
        object Back : NavigationState()
        object Close : NavigationState()
    }

    private val _state = MutableStateFlow<NavigationState>(NavigationState.Idle)
    val state : StateFlow<NavigationState> = _state.asStateFlow()

    /**
     * Observers should call this after acting on Back or Close. StateFlow skips a value equal to
     * the current one, so a second Back without a reset in between would not be emitted again.
     */
    fun navigationDone() {
        _state.value = NavigationState.Idle
    }

    fun navigationRequest(event: NavigationState) {
        _state.value = event
    }
}
