package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.UserRepository
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import purchase.PurchaseStatus
import suggestions.LibraryIdentifierRepository
import suggestions.PurchaseSuggestionRepository
import suggestions.PurchaseSuggestionResponse
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The user's purchase suggestions, filtered by status (waiting, bought, refused): loading them,
 * asking before deleting one, deleting it, and opening the screen that suggests a new title.
 */
class PurchaseSuggestionsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val repository: PurchaseSuggestionRepository,
    private val userRepository: UserRepository,
    private val identifier: LibraryIdentifierRepository,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        data class Content(val items: List<PurchaseSuggestionResponse>, val error: String? = null) : ViewState() {
            fun isEmpty(): Boolean = items.isEmpty()
            fun hasError(): Boolean = error != null
        }
        object Empty : ViewState()
        object Error : ViewState()
        object NoInternet : ViewState()
        data class DeleteSuggestion(val suggestionId: String) : ViewState()
        object AddSuggestion : ViewState()
    }

    private val _viewState = MutableStateFlow(Event<ViewState>(ViewState.Empty))
    val viewState: StateFlow<Event<ViewState>> = _viewState

    private val _suggestions = MutableLiveData<List<PurchaseSuggestionResponse>>(emptyList())
    val suggestions: LiveData<List<PurchaseSuggestionResponse>> = _suggestions

    /** The statuses shown; all of them at first. */
    private var lastStatus: HashMap<PurchaseStatus, Boolean> =
        hashMapOf(PurchaseStatus.WAITING to true, PurchaseStatus.BOUGHT to true, PurchaseStatus.REFUSED to true)

    private fun emit(state: ViewState) {
        _viewState.value = Event(state)
    }

    fun getLastStatus(status: PurchaseStatus): Boolean = lastStatus[status] ?: true

    fun loadData() = loadData(lastStatus)

    /** Loads the suggestions whose status is checked in filters, which become the last statuses. */
    fun loadData(filters: HashMap<PurchaseStatus, Boolean>) {
        lastStatus = HashMap(filters)
        val statuses = PurchaseStatus.values().filter { lastStatus[it] == true }
        executesCase({
            emit(ViewState.Loading)
            launch {
                try {
                    val items = repository.suggestions(userRepository.getUserId(), identifier.getLibraryId(), statuses)
                    _suggestions.value = items
                    emit(ViewState.Content(items))
                } catch (e: Exception) {
                    emit(ViewState.Error)
                }
            }
        }, { emit(ViewState.NoInternet) })
    }

    /** A suggestion's delete button: the screen asks before deleting. */
    fun onDeleteRequested(suggestionId: String) = emit(ViewState.DeleteSuggestion(suggestionId))

    fun onAddSuggestionRequested() = emit(ViewState.AddSuggestion)

    /** Deletes the suggestion and loads the list again. */
    fun notifyDeleteItem(suggestionId: String) {
        executesCase({
            launch {
                try {
                    repository.delete(userRepository.getUserId(), suggestionId)
                    loadData()
                } catch (e: Exception) {
                    emit(ViewState.Error)
                }
            }
        }, { emit(ViewState.NoInternet) })
    }

    /** Back to a resting screen, as after a dialog is cancelled. */
    fun initUiState() = emit(ViewState.Empty)
}
