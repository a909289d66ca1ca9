/*
 * Loads the patron's running challenges into the adapter and turns taps into one-shot events for
 * the screen. The state flow stateUi carries loading, error and success, while each LiveData of
 * Event asks the screen for one action: a delete confirmation, an error about library-created
 * challenges, the add-challenge screen, or an error about the limit. loadActiveChallenges should
 * run before onAddChallengeClicked, which counts what the adapter holds. removeChallenge is called
 * once the patron confirms the dialog that showRemoveDialog asked for.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import challenges.ActiveChallengesUseCase
import challenges.GetChallengesUseCase
import challenges.adapter.ChallengesAdapter
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's running challenges, shown by adapter (rows or cards by itemMode) under an
 * add-challenge header. Tapping a challenge asks to delete it, unless the library created it;
 * the header asks to add one, unless the patron already has the most allowed.
 */
class ActiveChallengesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getChallengesUseCase: GetChallengesUseCase,
    private val activeChallengesUseCase: ActiveChallengesUseCase,
    itemMode: ChallengesAdapter.ItemMode,
) : ScopedViewModel(uiDispatcher) {

    /**
     * SuccessState only tells whether the list is empty, since the rows themselves live in
     * adapter.
     */
    sealed class StateUI {
        object LoadingState : StateUI()
        object ErrorNoInternetState : StateUI()
        object ErrorGenericState : StateUI()
        data class SuccessState(val isEmpty: Boolean) : StateUI()
    }

    /**
     * Both kinds of tap on the adapter call back into this view model, and the add-challenge
     * header row is always shown.
     */
    val adapter = ChallengesAdapter(itemMode).apply {
        showAddChallenge = true
        onItemClick = { onChallengeClicked(it) }
        onAddChallengeClick = { onAddChallengeClicked() }
    }

    private val _stateUi = MutableStateFlow<StateUI>(StateUI.LoadingState)
    val stateUi: StateFlow<StateUI> = _stateUi

    private val _showRemoveDialog = MutableLiveData<Event<ChallengeUi>>()
    val showRemoveDialog: LiveData<Event<ChallengeUi>> = _showRemoveDialog

    private val _showErrorCreatedAdmin = MutableLiveData<Event<Boolean>>()
    val showErrorCreatedAdmin: LiveData<Event<Boolean>> = _showErrorCreatedAdmin

    private val _onClickAddChallenge = MutableLiveData<Event<Boolean>>()
    val onClickAddChallenge: LiveData<Event<Boolean>> = _onClickAddChallenge

    private val _showErrorCrateChallenge = MutableLiveData<Event<Boolean>>()
    val showErrorCrateChallenge: LiveData<Event<Boolean>> = _showErrorCrateChallenge

    fun loadActiveChallenges() {
        // With no connection, no request is made and the state stays on the no-internet error
        // until the next call.
        if (!isConnectionAvailable()) {
            _stateUi.value = StateUI.ErrorNoInternetState
            return
        }
        launch {
            // onStart sets the loading state on every call, so a reload after an error shows
            // loading before the new result.
            getChallengesUseCase()
                .onStart { _stateUi.value = StateUI.LoadingState }
                .catch { _stateUi.value = StateUI.ErrorGenericState }
                .collect { challenges ->
                    adapter.replaceItems(challenges)
                    _stateUi.value = StateUI.SuccessState(challenges.isEmpty())
                }
        }
    }

    fun onChallengeClicked(challenge: ChallengeUi) {
        if (challenge.createdByAdmin) {
            _showErrorCreatedAdmin.value = Event(true)
        } else {
            _showRemoveDialog.value = Event(challenge)
        }
    }

    fun onAddChallengeClicked() {
        // The limit is checked against what the adapter shows now, so before the first load it
        // counts an empty list.
        if (activeChallengesUseCase.canAddChallenge(adapter.items)) {
            _onClickAddChallenge.value = Event(true)
        } else {
            _showErrorCrateChallenge.value = Event(true)
        }
    }

    fun removeChallenge(challenge: ChallengeUi) {
        launch {
            // A failure here moves to the generic error state, replacing the list state. A false
            // result is reported as the library-created error and leaves the list as it was.
            activeChallengesUseCase.removeChallenge(challenge)
                .catch { _stateUi.value = StateUI.ErrorGenericState }
                .collect { removed ->
                    if (removed) {
                        adapter.removeItem(challenge)
                        // Emptiness is judged after the row is gone, so removing the only
                        // challenge gives SuccessState(true).
                        _stateUi.value = StateUI.SuccessState(adapter.items.isEmpty())
                    } else {
                        _showErrorCreatedAdmin.value = Event(true)
                    }
                }
        }
    }
}
