/*
 * Shows one list and runs its actions through repositories. show is the one place that records the
 * list, saves it to listStateStore and updates every LiveData and viewState. loadData first shows
 * a stored copy when listStateStore has one, or emits Loading when it has none, and then shows the
 * list fetched by listSyncUseCase. Following, removing records and sync also end in show. Failures
 * emit Error.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import lists.ListItemsRepository
import lists.ListRepository
import lists.ListStateStore
import lists.ListSyncUseCase
import lists.toItem
import lists.toRecordAdapterModel
import notifications.NotificationRepository
import records.RecordStateRepository
import repository.ReadingRepository
import repository.UserRepository
import userlists.UserListItem
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * One list: its records, removing some of them, deleting the list, following or unfollowing a
 * list of another user, and the text that shares it. followed is null for an own list.
 */
class UserListDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val listStateStore: ListStateStore,
    private val analyticsTracker: AnalyticsTracker,
    private val listRepository: ListRepository,
    private val userRepository: UserRepository,
    private val recordStateRepository: RecordStateRepository,
    private val notificationRepository: NotificationRepository,
    private val listItemsRepository: ListItemsRepository,
    private val listSyncUseCase: ListSyncUseCase,
    private val readingRepository: ReadingRepository,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Hidden carries each list shown, emitted last in show; Deleted follows a successful delete;
     * Followed carries the new follow state.
     */
    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object Deleted : UiState()
        data class Hidden(val list: UserListsUi) : UiState()
        data class Followed(val value: Boolean) : UiState()
        /** A record left the list count (the list id). */
        data class ResourcesRemoved(val count: Int, val position: UserListItem) : UiState()
        data class Toast(val message: String) : UiState()
    }

    /**
     * replay 1 gives a new collector the last state; the extra buffer lets notifyDeleteItems emit
     * one ResourcesRemoved per record without suspending on a slow collector.
     */
    private val _viewState = MutableSharedFlow<UiState>(replay = 1, extraBufferCapacity = 64)
    val viewState: SharedFlow<UiState> get() = _viewState

    /**
     * Null until the first show; actions that need the list return early while it is null.
     */
    private var list: UserListsUi? = null

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> get() = _name

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> get() = _description

    private val _records = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _visibilityEmpty = MutableLiveData(View.GONE)
    val visibilityEmpty: LiveData<Int> get() = _visibilityEmpty

    private val _followed = MutableLiveData<Boolean?>()
    val followed: LiveData<Boolean?> get() = _followed

    private val _visibilityShared = MutableLiveData(View.GONE)
    val visibilityShared: LiveData<Int> get() = _visibilityShared

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    fun loadData(listId: Int) = launch {
        // Example: a list opened before shows at once from the store and is then replaced by the
        // fetched one; a list never stored shows Loading until the fetch ends.
        listStateStore.get(listId)?.let { show(it) } ?: _viewState.emit(UiState.Loading)
        try {
            show(listSyncUseCase(userRepository.getUserId(), listId))
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    fun loadData(list: UserListsUi) = launch { show(list) }

    fun getUserListUi(): UserListsUi? = list

    /** Edit, select and delete for an own list; nothing for a list of another user. */
    fun getMenuOptions(): ArrayList<Option> = if (list?.own != true) arrayListOf() else arrayListOf(
        Option(1, R.string.LISTS_OPTION_EDIT, R.drawable.i_edit_list_24),
        Option(2, R.string.LISTS_OPTION_SELECT, R.drawable.i_select_24),
        Option(3, R.string.LISTS_OPTION_DELETE, R.drawable.i_delete_24),
    )

    fun isKB(): Boolean = context.resources.getBoolean(R.bool.isKB)

    /** The list's name, its description and one line per record. */
    fun getSharedMessageList(): String {
        // Empty when no list has been shown yet.
        val current = list ?: return ""
        return buildString {
            // Example: for two records A and B and a blank description, the formatted share line
            // is followed by "\n- A\n- B"; a blank description is left out.
            append(context.getString(R.string.LISTS_SHARE_MESSAGE, current.name))
            if (current.description.isNotBlank()) append("\n").append(current.description)
            current.items.forEach { append("\n- ").append(it.title) }
        }
    }

    fun followOrUnFollow() = launch {
        val current = list ?: return@launch
        // A user's own list cannot be followed, so the call does nothing.
        if (current.own) return@launch
        try {
            // Asks for the opposite of the current state, then shows the returned list, so
            // followed comes from the repository's answer.
            val changed = listRepository.follow(userRepository.getUserId(), current.id, !current.followed)
            show(changed)
            _viewState.emit(UiState.Followed(changed.followed))
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    /** Removes the records at these positions of the list listId. */
    fun notifyDeleteItems(positions: List<Int>, listId: Int) = launch {
        val current = list ?: return@launch
        // Positions outside the items are dropped; for example, [0, 5] on a list of three keeps
        // only position 0. An empty result returns without any call.
        val removed = positions.mapNotNull { p -> current.items.getOrNull(p)?.toItem(p) }
        if (removed.isEmpty()) return@launch
        _viewState.emit(UiState.Loading)
        try {
            // The returned list is shown first; after that, one ResourcesRemoved is emitted per
            // removed record.
            show(listItemsRepository.remove(userRepository.getUserId(), listId, removed.map { it.recordId }))
            removed.forEach { _viewState.emit(UiState.ResourcesRemoved(listId, it)) }
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    fun notifyDeleteList(listId: Int) = launch {
        _viewState.emit(UiState.Loading)
        try {
            listRepository.delete(userRepository.getUserId(), listId)
            // The stored copy is removed only after the delete succeeds; on failure it stays.
            listStateStore.remove(listId)
            _viewState.emit(UiState.Deleted)
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    /** A record left some list on the record page: the open list is read again. */
    fun deleteRecordFromList(item: UserListItem) = sync()

    /** A record joined some list on the record page: the open list is read again. */
    fun insertRecordIntoList(item: UserListItem) = sync()

    fun sendRequestSearch() = launch {
        analyticsTracker(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.emit(UiState.Error) }
            .collect { _navigateToSearch.value = Event(it) }
    }

    /**
     * Fetches the open list again by its id; with no list open it does nothing.
     */
    private fun sync() = launch {
        val current = list ?: return@launch
        try {
            show(listSyncUseCase(userRepository.getUserId(), current.id))
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    /**
     * Suspends because it emits to viewState.
     */
    private suspend fun show(shown: UserListsUi) {
        list = shown
        // The store is saved before the views are updated, so it holds the version being shown.
        listStateStore.save(shown)
        _name.value = shown.name
        _description.value = shown.description
        _records.value = shown.items.map { it.toRecordAdapterModel() }
        _visibilityEmpty.value = if (shown.items.isEmpty()) View.VISIBLE else View.GONE
        // An own list publishes null rather than false, so observers can tell an own list from an
        // unfollowed one.
        _followed.value = if (shown.own) null else shown.followed
        // The share control shows only when the list has records, the opposite of visibilityEmpty.
        _visibilityShared.value = if (shown.items.isEmpty()) View.GONE else View.VISIBLE
        _viewState.emit(UiState.Hidden(shown))
    }
}
