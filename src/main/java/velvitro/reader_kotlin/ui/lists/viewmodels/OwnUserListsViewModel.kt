/*
 * Keeps the user's own lists and favorites for the hub page. Each change to the lists (a load, a
 * refresh, a removal, a record added or removed) builds a new list and passes it to showLists.
 * showLists updates the lists field, the adapter and viewState together. Favorites arrive in pages
 * from PagedFavoritesUseCase and are merged into favoriteItems; showFavorites turns these into
 * adapter models, a count and the visibility of the empty view. Navigation requests are one-shot
 * Events.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.Event
import favorites.FavoriteItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import lists.ListsRepository
import lists.UserListsAdapter
import lists.toRecordAdapterModel
import lists.toUi
import repository.UserRepository
import userlists.UserListItem
import usecases.PagedFavoritesUseCase
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The "my lists" page of the lists hub: the user's favorites (paged, newest page last) and the
 * user's own lists. Tapping the favorites header opens the favorites (-1), a list its detail.
 */
class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val listsRepository: ListsRepository,
    private val analytics: AnalyticsTracker,
    private val pagedFavorites: PagedFavoritesUseCase,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Content carries the lists shown; Loading is set while fetching; Error follows a failed load,
     * a failed favorites page or a failed search.
     */
    sealed class UiState {
        object Loading : UiState()
        object Loaded : UiState()
        object Error : UiState()
        data class Content(val lists: List<UserListsUi>) : UiState() {
            fun isEmpty() = lists.isEmpty()
        }
    }

    private val _viewState = MutableStateFlow<UiState>(UiState.Loading)
    val viewState: StateFlow<UiState> get() = _viewState

    val adapter = UserListsAdapter { openList(it.id) }

    /**
     * Replaced, never changed in place, so each change hands the adapter a new list to diff.
     */
    private var lists: List<UserListsUi> = emptyList()
    /**
     * The favorites loaded so far, in page order; an item from a new page is skipped when its id
     * is already here.
     */
    private val favoriteItems = mutableListOf<FavoriteItem>()

    private val _favorites = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val favorites: LiveData<List<RecordAdapterModel>> get() = _favorites

    private val _favoriteElements = MutableLiveData(0)
    val favoriteElements: LiveData<Int> get() = _favoriteElements

    private val _visibilityEmptyFavorites = MutableLiveData(View.GONE)
    val visibilityEmptyFavorites: LiveData<Int> get() = _visibilityEmptyFavorites

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> get() = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> get() = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    private val _navigateAddList = MutableLiveData<Event<Boolean>>()
    val navigateAddList: LiveData<Event<Boolean>> get() = _navigateAddList

    fun loadData() = launch {
        _viewState.value = UiState.Loading
        try {
            // On failure, Error is set and the lists shown before stay in the adapter.
            showLists(listsRepository.getOwnLists(userRepository.getUserId()).map { it.toUi() })
        } catch (e: Exception) {
            _viewState.value = UiState.Error
        }
    }

    /** Page 0 starts the favorites again; a later page is added after the ones loaded. */
    fun loadFavorites(size: Int = PaginationRecyclerView.PAGE_SIZE, page: Int = 0) = launch {
        pagedFavorites.getFavoritesPage(userRepository.getUserId(), size, page)
            .catch { _viewState.value = UiState.Error }
            .collect {
                // Example: page 0 with ids 1, 2 gives [1, 2]; then page 1 with ids 2, 3 adds only
                // 3, giving [1, 2, 3]; a later page 0 with id 4 gives [4].
                if (it.page == 0) favoriteItems.clear()
                favoriteItems.addAll(it.items.filter { item -> favoriteItems.none { f -> f.id == item.id } })
                showFavorites()
            }
    }

    /**
     * The favorites header navigates like a list, using FAVORITES_ID as the list id.
     */
    fun openFavorites() = openList(FAVORITES_ID)

    fun openList(listId: Int) {
        _navigateToDetail.value = Event(listId)
    }

    fun openRecord(recordId: String) {
        _navigateToResource.value = Event(recordId)
    }

    fun addList() {
        _navigateAddList.value = Event(true)
    }

    fun sendRequestSearch() = launch {
        // analytics is called with the page size and gives a flow of search results; each emission
        // becomes a navigation event, and an error sets Error.
        analytics(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.value = UiState.Error }
            .collect { _navigateToSearch.value = Event(it) }
    }

    /** A favorite was unfollowed on the favorites pane. */
    fun deleteFavoriteFromList(favorite: FavoriteItem) {
        // Removes every favorite with that id locally; nothing is fetched.
        favoriteItems.removeAll { it.id == favorite.id }
        showFavorites()
    }

    /** A record left the list listId (on the record page or the list detail). */
    fun deleteRecordFromList(listId: Int, item: UserListItem) = changeList(listId) { list ->
        list.copy(items = list.items.filter { it.recordId != item.recordId })
    }

    /** A record was added to the list listId on the record page. */
    fun insertRecordIntoList(listId: Int, item: UserListItem) = changeList(listId) { list ->
        if (list.items.any { it.recordId == item.recordId }) list else list.copy(items = list.items + item.toUi())
    }

    /** A list was created or changed elsewhere: it replaces its old version, or is added. */
    fun refresh(list: UserListsUi) {
        // Example: with lists of ids 1 and 2, a refresh of id 2 replaces it in place, and a
        // refresh of id 3 is added at the end.
        showLists(if (lists.any { it.id == list.id }) lists.map { if (it.id == list.id) list else it } else lists + list)
    }

    /** A list was deleted on its detail. */
    fun removeListUser(list: UserListsUi) {
        // Drops every list with that id.
        showLists(lists.filter { it.id != list.id })
    }

    private fun changeList(listId: Int, change: (UserListsUi) -> UserListsUi) {
        // Only the list with listId is changed; an unknown id leaves every list as it is but still
        // submits them again.
        showLists(lists.map { if (it.id == listId) change(it) else it })
    }

    private fun showLists(newLists: List<UserListsUi>) {
        lists = newLists
        // The adapter and viewState always receive the same new list, so they cannot drift apart.
        adapter.submitList(newLists)
        _viewState.value = UiState.Content(newLists)
    }

    private fun showFavorites() {
        _favorites.value = favoriteItems.map { it.toRecordAdapterModel() }
        _favoriteElements.value = favoriteItems.size
        // The empty view shows only when no favorite is loaded.
        _visibilityEmptyFavorites.value = if (favoriteItems.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Passed to navigateToDetail like list ids; DorroTroViewModel.openAuthors uses AUTHORS_ID
         * too.
         */
        const val FAVORITES_ID = -1
        const val AUTHORS_ID = -2
    }
}
