/*
 * Loads the signed-in user's lists for one record, and adds the record to a list or takes it out
 * of one. All results go through the single viewState LiveData, so ItemAdded and ItemRemoved
 * replace Success as the current state. loadData must run before deleteRecordFromList, which uses
 * the record id that loadData stored.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import records.RecordListsRepository
import records.RecordsRepository
import repository.UserRepository
import settings.SettingsStore
import userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

/**
 * The "add to list" dialog of a record: the user's lists with the ones holding the record checked;
 * checking a list adds the record to it, unchecking takes it out.
 */
class UserListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val settingsStore: SettingsStore,
    private val recordListsRepository: RecordListsRepository,
    private val recordsRepository: RecordsRepository,
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        object Empty : ViewState()
        data class Success(val list: List<UserListsDialogUi>?) : ViewState()
        data class ItemAdded(val listId: Int, val item: UserListItem) : ViewState()
        data class ItemRemoved(val listId: Int, val item: UserListItem) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState

    private var recordId: String? = null

    /**
     * The id is stored even when it is null, so a later delete does nothing until a load with a
     * record.
     */
    fun loadData(recordId: String?) = launch {
        this@UserListsDialogViewModel.recordId = recordId
        if (recordId == null) {
            _viewState.value = ViewState.Empty
            return@launch
        }
        _viewState.value = ViewState.Loading
        // Any failure of the lookup shows Empty, the same state as having no record.
        _viewState.value = try {
            ViewState.Success(recordListsRepository.getLists(userRepository.getUserId(), recordId))
        } catch (e: Exception) {
            ViewState.Empty
        }
    }

    /**
     * This takes the record id as a parameter instead of the stored one. A failure reports Empty,
     * which the dialog sees the same way as a failed load.
     */
    fun addRecordFromList(recordId: String, listId: Int) = launch {
        try {
            _viewState.value = ViewState.ItemAdded(listId, recordsRepository.add(userRepository.getUserId(), listId, recordId))
        } catch (e: Exception) {
            _viewState.value = ViewState.Empty
        }
    }

    /** Takes the dialog's record out of the list listId, where it stood at position. */
    fun deleteRecordFromList(position: Int, listId: Int) = launch {
        // Without a loaded record, nothing is sent and no state is set.
        val id = recordId ?: return@launch
        try {
            _viewState.value = ViewState.ItemRemoved(listId, recordsRepository.remove(userRepository.getUserId(), listId, id, position))
        } catch (e: Exception) {
            _viewState.value = ViewState.Empty
        }
    }
}
