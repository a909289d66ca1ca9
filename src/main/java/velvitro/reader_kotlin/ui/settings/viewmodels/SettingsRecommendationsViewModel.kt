/*
 * Holds the recommendations toggle setting for the UI. requestShowRecommendations reads the stored
 * value for the local user id into recommendationsChecked. notifyShowRecommendations sends a new
 * value and mirrors each emitted result into showRecommendations. Both reset viewState to Idle
 * when their flow starts and set Content for each value the flow emits.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import uo.GetPatronsShowRecommendationUseCase
import uo.PostPatronsShowRecommendationsUseCase
import repository.UserRepository

class SettingsRecommendationsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: UserRepository,
    private val getPatronsShowRecommendation: GetPatronsShowRecommendationUseCase,
    private val postPatronsShowRecommendations: PostPatronsShowRecommendationsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Fed only by requestShowRecommendations, with the value read for the local user.
     */
    private val _recommendationsChecked = MutableLiveData<Boolean>()
    val recommendationsChecked: LiveData<Boolean>
        get() = _recommendationsChecked

    /**
     * Fed only by notifyShowRecommendations, with each value its flow emits after posting.
     */
    private val _showRecommendations = MutableLiveData<Boolean>()
    val showRecommendations: LiveData<Boolean>
        get() = _showRecommendations

    /**
     * Starts as Idle; the shown methods only ever set Idle or Content.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    init {
        // Runs once at construction, before either public method can call launch.
        initScope()
    }

    /**
     * Returns the launched Job. If the flow emits several values, each one overwrites viewState
     * and showRecommendations in turn, so the last one wins. Example: an emitted true yields
     * Content(success = true) and showRecommendations true.
     */
    fun notifyShowRecommendations(show: Boolean) = launch {
        postPatronsShowRecommendations.invoke(show)
            .onStart { _viewState.value = ViewState.Idle }
            .collect {
                _viewState.value = ViewState.Content(success = it, emptyData = false, errorMessage = "")
                _showRecommendations.value = it
            }
    }

    fun requestShowRecommendations() = launch {
        // The user id is read once, when the coroutine starts, and passed straight to the get use
        // case.
        getPatronsShowRecommendation.invoke(getLocalUserId.invoke())
            .onStart { _viewState.value = ViewState.Idle }
            .collect {
                _recommendationsChecked.value = it
                _viewState.value = ViewState.Content(success = it, emptyData = false, errorMessage = "")
            }
    }

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) :
            ViewState()
    }
}
