/*
 * Loads the user's followed authors as list rows keyed by author name and unfollows selected
 * authors or all of them. It reports each step through a replayed state flow. loadData and
 * unfollow both emit Loading, then hand the repository's returned list to show. show updates the
 * cached authors, the rows and the empty-view visibility together. Loaded is emitted only after
 * that, so its stopRefresh flag reads the refreshed list. Failures become Error or UnfollowError
 * instead of propagating.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import authors.AuthorsDataSource
import authors.AuthorsFilter
import authors.FollowedAuthorsRepository
import es.velvitro.paulchartres.R
import events.Event
import hg.ContentItem
import hg.FollowedAuthor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import repository.UserRepository
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/** The authors the user follows, and unfollowing some or all of them. */
class JalroDexDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val authorsDataSource: AuthorsDataSource,
    private val userRepository: UserRepository,
    private val followedAuthorsRepository: FollowedAuthorsRepository,
    private val authorsFilter: AuthorsFilter,
    private val analytics: AnalyticsTracker,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object UnfollowError : UiState()
        /** stopRefresh: nothing left to act on, so the options menu goes. */
        data class Loaded(val stopRefresh: Boolean) : UiState()
        data class ContentSelected(val content: ContentItem) : UiState()
        data class UnfollowSuccess(val count: Int) : UiState()
    }

    /**
     * replay = 1 lets a collector that subscribes late still get the latest state. The extra
     * buffer lets several quick emissions queue instead of suspending the emitter.
     */
    private val _viewState = MutableSharedFlow<UiState>(replay = 1, extraBufferCapacity = 16)
    val viewState: SharedFlow<UiState> get() = _viewState

    /**
     * The last list returned by the repository. getItemCount, notifyUnfollowAll and the
     * stopRefresh flag all read it.
     */
    private var authors: List<FollowedAuthor> = emptyList()

    private val _records = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _visibilityEmpty = MutableLiveData(View.GONE)
    val visibilityEmpty: LiveData<Int> get() = _visibilityEmpty

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    fun getMenuOptions() = arrayListOf(
        Option(1, R.string.LISTS_OPTION_SELECT, R.drawable.i_select_24),
        Option(2, R.string.LISTS_OPTION_UNFOLLOW_ALL, R.drawable.i_delete_24),
    )

    fun getItemCount() = authors.size

    fun loadData() = launch {
        _viewState.emit(UiState.Loading)
        try {
            show(followedAuthorsRepository.getFollowedAuthors(userRepository.getUserId()))
            _viewState.emit(UiState.Loaded(authors.isEmpty()))
        } catch (e: Exception) {
            _viewState.emit(UiState.Error)
        }
    }

    /** names: the authors selected (their names, as the list shows them). */
    fun notifyUnfollowSelectedItems(names: List<String>) = unfollow(names)

    /**
     * Unfollows every cached author by name. With no authors cached, unfollow returns before
     * emitting anything.
     */
    fun notifyUnfollowAll(count: Int) = unfollow(authors.map { it.name })

    fun sendRequestSearch() = launch {
        analytics(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.emit(UiState.Error) }
            .collect { _navigateToSearch.value = Event(it) }
    }

    private fun unfollow(names: List<String>) = launch {
        // With nothing selected, no request is made and no state is emitted, so the screen keeps
        // whatever state it had.
        if (names.isEmpty()) return@launch
        _viewState.emit(UiState.Loading)
        try {
            // The repository's reply is taken as the new followed list, so the rows show only what
            // remains after the unfollow.
            show(followedAuthorsRepository.unfollow(userRepository.getUserId(), names))
            // The success state carries how many names were requested: three selected gives
            // UnfollowSuccess(3). Loaded follows, so the options menu can go once the list is
            // empty.
            _viewState.emit(UiState.UnfollowSuccess(names.size))
            _viewState.emit(UiState.Loaded(authors.isEmpty()))
        } catch (e: Exception) {
            _viewState.emit(UiState.UnfollowError)
        }
    }

    private fun show(followed: List<FollowedAuthor>) {
        authors = followed
        // The author name fills id, recordId and title. Rows are therefore identified by name, and
        // the selected names passed back for unfollowing match these titles.
        _records.value = followed.map { RecordAdapterModel(id = it.name, recordId = it.name, title = it.name) }
        _visibilityEmpty.value = if (followed.isEmpty()) View.VISIBLE else View.GONE
    }
}
