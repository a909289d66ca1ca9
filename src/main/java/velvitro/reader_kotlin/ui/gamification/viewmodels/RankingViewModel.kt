package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.data.RankingEntry
import app.gamification.RankingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.UserRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The library's ranking of patrons, of this month or of all time, with the patron's own entry marked. */
class RankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val rankingRepository: RankingRepository,
    private val userRepository: UserRepository,
) : ScopedViewModel(uiDispatcher) {

    var monthly = true
        private set

    private val _ranking = MutableStateFlow<Loadable<List<RankingEntry>>>(Loadable.Loading)
    val ranking: StateFlow<Loadable<List<RankingEntry>>> = _ranking

    private var loadJob: Job? = null

    /** Without a patron in the session there is no ranking to show. */
    fun load(monthly: Boolean = this.monthly) {
        this.monthly = monthly
        loadJob?.cancel()
        if (userRepository.getUserId().isEmpty()) {
            _ranking.value = Loadable.Failed
            return
        }
        _ranking.value = Loadable.Loading
        loadJob = launch {
            val result: Loadable<List<RankingEntry>> = runCatching { rankingRepository.getRanking(monthly) }
                .fold({ Loadable.Loaded(it) }, { Loadable.Failed })
            if (isActive) _ranking.value = result
        }
    }
}
