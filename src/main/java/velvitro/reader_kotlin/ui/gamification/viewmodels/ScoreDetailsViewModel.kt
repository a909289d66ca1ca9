package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import gamification.GamificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.gamification.views.ScoreItemsAdapter

/** The points the patron earned, one row per action, of all time (global) or of this month, and their sum. */
class ScoreDetailsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val gamificationRepository: GamificationRepository,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        object Content : ViewState()
        /** Nothing to show: no points yet, or failed when they could not be had. */
        data class Empty(val failed: Boolean) : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    val adapter = ScoreItemsAdapter()

    private val _total = MutableLiveData<String>()
    val total: LiveData<String> = _total

    /** What the screen says when there is nothing to show. */
    private val _emptyMessage = MutableLiveData<Int>()
    val emptyMessage: LiveData<Int> = _emptyMessage

    private val _isGlobal = MutableLiveData<Boolean>()
    val isGlobal: LiveData<Boolean> = _isGlobal

    fun loadData(isGlobal: Boolean) {
        _isGlobal.value = isGlobal
        _viewState.value = ViewState.Loading
        launch {
            runCatching { gamificationRepository.getScore(isGlobal) }
                .onSuccess { items ->
                    adapter.submit(items)
                    _total.value = items.sumOf { it.points }.toString()
                    _emptyMessage.value = R.string.GAMIFICATION_SCORE_EMPTY
                    _viewState.value = if (items.isEmpty()) ViewState.Empty(false) else ViewState.Content
                }
                .onFailure {
                    _emptyMessage.value = R.string.REUSABLE_KEY_GENERIC_ERROR
                    _viewState.value = ViewState.Empty(true)
                }
        }
    }
}
