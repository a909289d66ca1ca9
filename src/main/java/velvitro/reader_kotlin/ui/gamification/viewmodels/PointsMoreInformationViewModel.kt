/*
 * Combines two sources for the points help page. info is read from the session gateway on every
 * access, while the points rules are fetched asynchronously by load into a Loading, Loaded or
 * Failed flow.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import app.data.PointsRule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import points.PointsRepository
import qg.GamificationInfo
import session.SessionGateway
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * How the patron earns points: the library's texts about it (from the session's configuration)
 * and the points that each action earns (from the platform).
 */
class PointsMoreInformationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val pointsRepository: PointsRepository,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved lazily through Koin rather than passed to the constructor like the repository.
     */
    private val session: SessionGateway by inject()

    private val _rules = MutableStateFlow<Loadable<List<PointsRule>>>(Loadable.Loading)
    val rules: StateFlow<Loadable<List<PointsRule>>> = _rules

    val info: GamificationInfo get() = session.getGamificationInfo()

    fun load() {
        _rules.value = Loadable.Loading
        launch {
            // Rules are sorted highest first, so an action worth 10 is listed above one worth 5;
            // an exception from getPointsRules gives Failed.
            _rules.value = runCatching { pointsRepository.getPointsRules() }
                .fold({ Loadable.Loaded(it.sortedByDescending { rule -> rule.points }) }, { Loadable.Failed })
        }
    }
}
