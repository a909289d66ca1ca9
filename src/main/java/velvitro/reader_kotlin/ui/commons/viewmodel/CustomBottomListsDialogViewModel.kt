/*
 * Drives a bottom dialog of user lists. Taps on a row go from the adapter's callback back into
 * this view model, which flips that row's check state in the adapter and emits an onItemChecked
 * event. Creating a new list is tracked in analytics and emitted as onClickCreateNewList.
 * viewState starts Idle.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.inject
import events.Event
import lt.UserListsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import tp.AccessibilityStatus
import analytics.Analytics

class CustomBottomListsDialogViewModel(uiDispatcher : CoroutineDispatcher, private val isAccessibilityActive : AccessibilityStatus) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Idle : ViewState()
        object Ready : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val viewState: LiveData<ViewState>
        get() = _viewState

    val adapter : UserListsAdapter by inject()
    private val _onItemChecked = MutableLiveData<Event<UserListsDialogUi>>()
    val onItemChecked: LiveData<Event<UserListsDialogUi>> get() = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<Event<Boolean>>()
    val onClickCreateNewList: LiveData<Event<Boolean>> get() = _onClickCreateNewList

    init {
        initScope()
        adapter.setOnItemChecked {
            // A row that is already checked gets unchecked, and any other row gets checked. The
            // tapped item is then emitted to observers.
            if(it.checked)unCheckedItem(it) else checkedItem(it)
            _onItemChecked.value = Event(it)
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCreateList(){
        // Analytics is injected as a local delegate, so it is looked up each time this method runs
        // rather than once per view model.
        val analytics : Analytics by inject()
        analytics.track("EVENT_CREATE_LIST")
        _onClickCreateNewList.value = Event(true)
    }

    fun checkedItem(item: UserListsDialogUi) = adapter.checkItem(item)
    fun unCheckedItem(item: UserListsDialogUi) = adapter.uncheckItem(item)
    fun loadData(list: ArrayList<UserListsDialogUi>) = adapter.setItems(list)
    /**
     * Delegates to the AccessibilityStatus passed in at construction, so the dialog can adapt when
     * accessibility is on.
     */
    fun isAccessibilityActive() = isAccessibilityActive.isActive()
}
