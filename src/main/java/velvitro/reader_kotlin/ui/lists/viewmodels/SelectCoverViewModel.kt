/*
 * Publishes a list's records to the cover picker and turns its cancel and accept taps into
 * one-shot events. loadData replaces the records shown. onCancel and onAccept each post a new
 * Event(Unit) for the screen to act on.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/** The cover picker of a list: the list's records, one of which the user takes as its cover. */
class SelectCoverViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _covers = MutableLiveData<List<UserListItemUi>>(emptyList())
    val covers: LiveData<List<UserListItemUi>> get() = _covers

    /**
     * A new Event is posted on each tap, so every tap reaches observers even though the value is
     * always Unit.
     */
    private val _cancelDialog = MutableLiveData<Event<Unit?>>()
    val cancelDialog: LiveData<Event<Unit?>> get() = _cancelDialog

    private val _changeCoverSelected = MutableLiveData<Event<Unit?>>()
    val changeCoverSelected: LiveData<Event<Unit?>> get() = _changeCoverSelected

    /**
     * Replaces the records shown; calling it again overwrites them.
     */
    fun loadData(list: List<UserListItemUi>, selectedIndex: Int) {
        _covers.value = list
    }

    fun onCancel() {
        _cancelDialog.value = Event(Unit)
    }

    fun onAccept() {
        _changeCoverSelected.value = Event(Unit)
    }
}
