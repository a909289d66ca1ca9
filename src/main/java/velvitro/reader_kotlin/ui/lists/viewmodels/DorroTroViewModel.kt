/*
 * Loads the lists and the authors the user follows, and keeps two adapters and the view state in
 * step with them. loadData fetches both for the user id, submits them and sets viewState. Later
 * author changes go through showAuthors, which keeps the authors field, the authors adapter and
 * the author count equal. Taps become one-shot Event values in LiveData that the screen observes
 * to navigate. A failed load or search sets HideList.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.StateService
import authors.AuthorsDataSource
import events.Event
import hg.FollowedAuthor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import lists.FollowedAuthorsAdapter
import lists.ListsRepository
import lists.UserListsAdapter
import lists.toUi
import org.koin.core.component.inject
import repository.UserRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The "following" page of the lists hub: the lists the user follows and the authors the user
 * follows. A list opens its detail, the authors' header the followed authors (-2), an author the
 * search of the author's titles.
 */
class DorroTroViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val stateService: StateService,
    private val analytics: AnalyticsTracker,
    private val authorsDataSource: AuthorsDataSource,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Loading carries whether both the lists and the authors came back empty; ShowList follows a
     * non-empty load; HideList follows a failure.
     */
    sealed class UiState {
        data class Loading(val isEmpty: Boolean) : UiState()
        object ShowList : UiState()
        object HideList : UiState()
    }

    /**
     * Resolved lazily through Koin rather than passed to the constructor.
     */
    private val listsRepository: ListsRepository by inject()

    /**
     * Stays Loading(false) until loadData finishes.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Loading(false))
    val viewState: StateFlow<UiState> get() = _viewState

    val listsAdapter = UserListsAdapter { openList(it.id) }
    /**
     * A tapped author navigates by name, wrapped in a new Event so it is handled once.
     */
    val authorsAdapter = FollowedAuthorsAdapter { _navigateToAuthor.value = Event(it.name) }
    /**
     * The authors now shown; insert and delete check names against this list instead of reading
     * the adapter back.
     */
    private val authors = mutableListOf<FollowedAuthor>()

    /**
     * The number of followed authors, updated by each showAuthors.
     */
    private val _authorsElements = MutableLiveData(0)
    val authorsElements: LiveData<Int> get() = _authorsElements

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> get() = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> get() = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    private val _navigateToAuthor = MutableLiveData<Event<String>>()
    val navigateToAuthor: LiveData<Event<String>> get() = _navigateToAuthor

    fun loadData() = launch {
        try {
            val userId = userRepository.getUserId()
            // The authors are shown before the emptiness check because that check reads the
            // authors field.
            val lists = listsRepository.getFollowedLists(userId).map { it.toUi() }
            showAuthors(listsRepository.getFollowedAuthors(userId))
            listsAdapter.submitList(lists)
            // Example: zero lists and zero authors give Loading(true) and no ShowList; one list
            // and no authors give Loading(false) and then ShowList.
            val empty = lists.isEmpty() && authors.isEmpty()
            _viewState.value = UiState.Loading(empty)
            if (!empty) _viewState.value = UiState.ShowList
        } catch (e: Exception) {
            // Any exception from the user id or from either fetch hides everything; if the authors
            // fetch fails, the lists already fetched are never submitted.
            _viewState.value = UiState.HideList
        }
    }

    fun openList(listId: Int) {
        _navigateToDetail.value = Event(listId)
    }

    /**
     * Reuses the constant from OwnUserListsViewModel, so the detail screen receives the same id
     * from both pages.
     */
    fun openAuthors() = openList(OwnUserListsViewModel.AUTHORS_ID)

    fun sendRequestSearch() = launch {
        // analytics is called with the page size and gives a flow of search results; each emission
        // becomes a navigation event, and an error in the flow sets HideList.
        analytics(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.value = UiState.HideList }
            .collect { _navigateToSearch.value = Event(it) }
    }

    /** An author was followed again elsewhere. */
    fun insertAuthorIntoList(author: FollowedAuthor) {
        // The name is the key: an author whose name is already shown is not added a second time.
        if (authors.none { it.name == author.name }) showAuthors(authors + author)
    }

    /** An author was unfollowed on the followed authors pane. */
    fun deleteAuthorFromList(author: FollowedAuthor) {
        // Removes every author with that name; nothing is fetched.
        showAuthors(authors.filter { it.name != author.name })
    }

    /** Authors were unfollowed on the followed authors pane: the row is read again. */
    fun deleteAllAuthorsFromList() = launch {
        // Clearing first empties the row while the fetch runs; if the fetch fails, the row stays
        // empty and the list is hidden.
        showAuthors(emptyList())
        try {
            showAuthors(listsRepository.getFollowedAuthors(userRepository.getUserId()))
        } catch (e: Exception) {
            _viewState.value = UiState.HideList
        }
    }

    private fun showAuthors(newAuthors: List<FollowedAuthor>) {
        authors.clear()
        authors.addAll(newAuthors)
        // A copy is submitted so the later clear and addAll on authors cannot change the list the
        // adapter holds.
        authorsAdapter.submitList(newAuthors.toList())
        _authorsElements.value = newAuthors.size
    }
}
