package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenges.ChallengesHistoryRepository
import challenges.ChallengesRepositoryImpl
import challenges.ChallengesStatusRepository
import challenges.adapter.HistoryChallengesAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's finished challenges, PAGE_SIZE at a time as the list scrolls to its end, filtered
 * by who created them. The last filter chosen is kept (ChallengesStatusRepository).
 */
class HistoryChallengesViewModel(
    uiDispatcher: CoroutineDispatcher,
    challengesRepository: ChallengesRepositoryImpl,
    private val statusRepository: ChallengesStatusRepository,
    private val historyRepository: ChallengesHistoryRepository,
) : ScopedViewModel(uiDispatcher) {

    /** Who created the challenges shown: both the library and the patron, one of them, or nobody. */
    enum class HistoryFilter {
        None, All, ByAdmin, ByUser;

        companion object {
            val Default = All
        }
    }

    sealed class StateUI {
        object HistoryLoadingState : StateUI()
        object HistoryErrorState : StateUI()
        object HistoryEmptyState : StateUI()
        data class HistorySuccessState(val challenges: List<ChallengeUi>) : StateUI()
    }

    private val _viewState = MutableStateFlow<StateUI>(StateUI.HistoryLoadingState)
    val viewState: StateFlow<StateUI> = _viewState

    val adapter = HistoryChallengesAdapter { loadHistoryChallenges(reset = false) }

    private var nextPage = PaginationRecyclerView.FIRST_PAGE
    private var loading = false

    /** reset starts again from the first page; a new filter is kept for the next loads. */
    fun loadHistoryChallenges(reset: Boolean, filter: HistoryFilter = statusRepository.historyFilter) {
        if (filter != statusRepository.historyFilter) statusRepository.historyFilter = filter
        if (reset) {
            nextPage = PaginationRecyclerView.FIRST_PAGE
            adapter.replaceItems(emptyList())
        } else if (loading) {
            return
        }
        if (filter == HistoryFilter.None) {
            _viewState.value = StateUI.HistoryEmptyState
            return
        }
        loading = true
        if (nextPage == PaginationRecyclerView.FIRST_PAGE) _viewState.value = StateUI.HistoryLoadingState
        val page = nextPage
        launch {
            runCatching {
                historyRepository.getHistory(page, PaginationRecyclerView.PAGE_SIZE, createdBy(filter))
            }.onSuccess { challenges ->
                // A reset while this page was on its way makes it stale.
                if (page == nextPage && filter == statusRepository.historyFilter) {
                    nextPage++
                    adapter.addItems(challenges)
                    _viewState.value = if (adapter.items.isEmpty()) StateUI.HistoryEmptyState
                    else StateUI.HistorySuccessState(adapter.items.toList())
                }
            }.onFailure {
                _viewState.value = StateUI.HistoryErrorState
            }
            loading = false
        }
    }

    private fun createdBy(filter: HistoryFilter) = when (filter) {
        HistoryFilter.ByAdmin -> "admin"
        HistoryFilter.ByUser -> "user"
        else -> "all"
    }
}
