/*
 * Holds what the challenges screen keeps across its pages: a view state, and the history filter
 * chosen, which starts at HistoryFilter.Default (All).
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The challenges screen around its two pages (running and finished): the history filter chosen. */
class ChallengesMainViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Content : UiState()
        object Error : UiState()
    }

    /**
     * No method of this class sets it, so it stays Content.
     */
    private val _stateView = MutableStateFlow<UiState>(UiState.Content)
    val stateView: StateFlow<UiState> = _stateView

    var historyTypeViewSelected: HistoryChallengesViewModel.HistoryFilter = HistoryChallengesViewModel.HistoryFilter.Default
}
