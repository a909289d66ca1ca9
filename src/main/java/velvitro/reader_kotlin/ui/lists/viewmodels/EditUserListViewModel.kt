/*
 * Backs a list form. start fills name, description and cover index from an existing list, or
 * blanks them for a new one. save then creates a list or updates one through readingRepository,
 * depending on whether start received a list. The saved result is mapped to UserListsUi, stored
 * through renewLoanUseCase and reported as Saved. To edit a list, start must run before save;
 * otherwise list is null and save creates a new list.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import lists.ListStateStore
import lists.ListsRepository
import lists.toUi
import repository.UserRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * Creates a list (with a first record when one is given) or changes an own list: its name, its
 * description and the record whose cover it shows.
 */
class EditUserListViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val readingRepository: ListsRepository,
    private val renewLoanUseCase: ListStateStore,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Editing is the state at first; NameMissing follows a blank trimmed name; Error follows any
     * exception while saving.
     */
    sealed class UiState {
        object Editing : UiState()
        object Saving : UiState()
        object NameMissing : UiState()
        object Error : UiState()
        data class Saved(val list: UserListsUi) : UiState()
    }

    private val _viewState = MutableLiveData<UiState>(UiState.Editing)
    val viewState: LiveData<UiState> get() = _viewState

    /**
     * Null means a new list is being created; only start sets it.
     */
    var list: UserListsUi? = null
        private set
    /**
     * The first record of a new list; updateList does not receive it.
     */
    private var recordId: String? = null

    /**
     * Two-way form fields that only save reads.
     */
    val name = MutableLiveData("")
    val description = MutableLiveData("")

    private val _coverIndex = MutableLiveData(0)
    val coverIndex: LiveData<Int> get() = _coverIndex

    fun start(list: UserListsUi?, recordId: String?) {
        this.list = list
        this.recordId = recordId
        name.value = list?.name.orEmpty()
        description.value = list?.description.orEmpty()
        _coverIndex.value = list?.coverIndex ?: 0
    }

    fun selectCover(index: Int) {
        _coverIndex.value = index
    }

    fun save() = launch {
        // Trimming turns "  " into "", which is refused before any repository call.
        val title = name.value.orEmpty().trim()
        if (title.isEmpty()) {
            _viewState.value = UiState.NameMissing
            return@launch
        }
        _viewState.value = UiState.Saving
        try {
            val userId = userRepository.getUserId()
            val text = description.value.orEmpty().trim()
            // The cover falls back to 0 when the LiveData holds no value.
            val cover = _coverIndex.value ?: 0
            val current = list
            val saved = if (current == null) readingRepository.createList(userId, title, text, cover, recordId)
            else readingRepository.updateList(userId, current.id, title, text, cover)
            val shown = saved.toUi()
            // The saved list goes into the list store, which UserListDetailViewModel reads before
            // it fetches.
            renewLoanUseCase.save(shown)
            _viewState.value = UiState.Saved(shown)
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }
}
