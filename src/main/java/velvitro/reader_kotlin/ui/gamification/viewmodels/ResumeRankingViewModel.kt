/*
 * Fetches the patron's gamification summary on each load call and publishes it as a flow that
 * starts as Loading and becomes Loaded with the summary, or Failed if getSummary throws.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.data.GamificationSummary
import gamification.GamificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The head of the rankings: the patron's points and place, this month and of all time. */
class ResumeRankingViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val gamificationRepository: GamificationRepository,
) : ScopedViewModel(uiDispatcher) {

    private val _summary = MutableStateFlow<Loadable<GamificationSummary>>(Loadable.Loading)
    val summary: StateFlow<Loadable<GamificationSummary>> = _summary

    fun load() {
        // Reset before the request, so a repeated load shows loading again rather than the old
        // summary.
        _summary.value = Loadable.Loading
        launch {
            _summary.value = runCatching { gamificationRepository.getSummary() }
                .fold({ Loadable.Loaded(it) }, { Loadable.Failed })
        }
    }
}
