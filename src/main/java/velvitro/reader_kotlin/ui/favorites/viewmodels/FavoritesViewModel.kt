/*
 * Keeps the favorites loaded so far in one list, fills it page by page from the paged use case,
 * and publishes it as record models, a count and two visibility values. viewState is a shared flow
 * that replays the last state and buffers up to 64 more, so a screen that subscribes late still
 * gets the latest one. Each load or unfollow emits Loading first and ends with Loaded, an error,
 * or AllUnfollowed followed by Loaded(true).
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import events.Event
import favorites.FavoriteItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lists.toRecordAdapterModel
import repository.UserRepository
import usecases.FavoritesUseCase
import usecases.PagedFavoritesUseCase
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

/**
 * The user's favorites, page by page: unfollowing the selected ones reports each of them
 * (OpenRecord) to the hub, unfollowing all of them reports AllUnfollowed.
 */
class FavoritesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val pagedFavoritesUseCase: PagedFavoritesUseCase,
    private val userRepository: UserRepository,
    private val favoritesUseCase: FavoritesUseCase,
    private val analytics: AnalyticsTracker,
) : ScopedViewModel(uiDispatcher) {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object UnfollowError : UiState()
        object AllUnfollowed : UiState()
        data class Loaded(val isEmpty: Boolean) : UiState()
        data class OpenRecord(val record: FavoriteItem) : UiState()
    }

    private val _viewState = MutableSharedFlow<UiState>(replay = 1, extraBufferCapacity = 64)
    val viewState: SharedFlow<UiState> get() = _viewState

    /**
     * This list is what the screen shows, and show() must run after each change so the LiveData
     * follow it.
     */
    private val items = mutableListOf<FavoriteItem>()

    private val _records = MutableLiveData<List<RecordAdapterModel>>(emptyList())
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> get() = _elements

    private val _visibilityElements = MutableLiveData(View.GONE)
    val visibilityElements: LiveData<Int> get() = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData(View.GONE)
    val visibilityEmptyElements: LiveData<Int> get() = _visibilityEmptyElements

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> get() = _navigateToSearch

    fun getMenuOptions() = arrayListOf(
        Option(1, R.string.LISTS_OPTION_SELECT, R.drawable.i_select_24),
        Option(2, R.string.LISTS_OPTION_UNFOLLOW_ALL, R.drawable.i_delete_24),
    )

    /** Loads page offset / total of PAGE_SIZE favorites; offset 0 starts again. */
    fun loadData(offset: Int = 0, total: Int = PaginationRecyclerView.PAGE_SIZE) = launch {
        _viewState.emit(UiState.Loading)
        // A total of zero or less falls back to PAGE_SIZE, which also keeps offset / size from
        // dividing by zero. With offset 40 and total 20, the use case is asked for page 2.
        val size = if (total > 0) total else PaginationRecyclerView.PAGE_SIZE
        pagedFavoritesUseCase.getFavoritesPage(userRepository.getUserId(), size, offset / size)
            .catch { _viewState.emit(UiState.Error) }
            .collect { page ->
                if (page.page == 0) items.clear()
                // A page numbered 0 clears the list first. Items whose id is already held are
                // skipped, so a page fetched twice, or shifted after an unfollow, adds no
                // duplicates.
                items.addAll(page.items.filter { item -> items.none { it.id == item.id } })
                show()
                _viewState.emit(UiState.Loaded(items.isEmpty()))
            }
    }

    fun notifyOnEmptyRequest() = launch {
        // Each result of the tracker's flow becomes a one-shot request to open search, and a
        // failure shows the general error.
        analytics(PaginationRecyclerView.PAGE_SIZE)
            .catch { _viewState.emit(UiState.Error) }
            .collect { _navigateToSearch.value = Event(it) }
    }

    fun notifyUnfollowSelectedItems(ids: List<String>) = launch {
        _viewState.emit(UiState.Loading)
        try {
            favoritesUseCase.removeFavorites(userRepository.getUserId(), ids).first()
            // Only loaded items are taken out here. Ids that were never loaded are still sent to
            // the use case but emit nothing.
            val removed = items.filter { it.id in ids }
            items.removeAll(removed)
            show()
            // One OpenRecord goes out per removed item, before Loaded. Emission suspends only when
            // more states are waiting than the buffer holds.
            removed.forEach { _viewState.emit(UiState.OpenRecord(it)) }
            _viewState.emit(UiState.Loaded(items.isEmpty()))
        } catch (e: Exception) {
            _viewState.emit(UiState.UnfollowError)
        }
    }

    /** Unfollows every favorite of the user, loaded or not. */
    fun notifyUnfollowAll() = launch {
        _viewState.emit(UiState.Loading)
        try {
            val userId = userRepository.getUserId()
            // first() takes only the first emission of each flow. An empty favorites list skips
            // the remove call but still clears the list and reports AllUnfollowed.
            val all = favoritesUseCase.getFavorites(userId).first().map { it.id }
            if (all.isNotEmpty()) favoritesUseCase.removeFavorites(userId, all).first()
            items.clear()
            show()
            _viewState.emit(UiState.AllUnfollowed)
            _viewState.emit(UiState.Loaded(true))
        } catch (e: Exception) {
            _viewState.emit(UiState.UnfollowError)
        }
    }

    /**
     * The two visibility values are always opposite: with three items the list shows and the empty
     * view hides, and with none it is the reverse.
     */
    private fun show() {
        _records.value = items.map { it.toRecordAdapterModel() }
        _elements.value = items.size
        _visibilityElements.value = if (items.isEmpty()) View.GONE else View.VISIBLE
        _visibilityEmptyElements.value = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
