/*
 * Loads the badge groups from the gamification repository into a flow that moves from Loading to
 * Loaded or Failed. achievedCount counts over the badges of every group in the current Loaded
 * value: groups of 3 and 2 badges with 2 won give 2 to 5, and any other state gives 0 to 0.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.data.BadgeGroup
import gamification.GamificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The badges of the platform by group, those the patron won marked, and how many were won. */
class BadgesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val gamificationRepository: GamificationRepository,
) : ScopedViewModel(uiDispatcher) {

    private val _badges = MutableStateFlow<Loadable<List<BadgeGroup>>>(Loadable.Loading)
    val badges: StateFlow<Loadable<List<BadgeGroup>>> = _badges

    /** "won / all" once loaded. */
    val achievedCount: Pair<Int, Int>
        get() = (badges.value as? Loadable.Loaded)?.value.orEmpty().flatMap { it.badges }
            .let { all -> all.count { it.achieved } to all.size }

    fun load() {
        // Reset first, so a reload shows loading rather than the last list.
        _badges.value = Loadable.Loading
        launch {
            _badges.value = runCatching { gamificationRepository.getBadges() }
                .fold({ Loadable.Loaded(it) }, { Loadable.Failed })
        }
    }
}
