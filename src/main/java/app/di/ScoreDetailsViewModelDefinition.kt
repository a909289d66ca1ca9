/*
 * Builds a ScoreDetailsViewModel from the GamificationRepository resolved in the scope and the
 * main dispatcher; the parameters argument is ignored.
 */
package app.di

import di.parameters.ParametersHolder
import gamification.GamificationRepository
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.core.scope.Scope

internal object ScoreDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ScoreDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScoreDetailsViewModel {
        // Because the dispatcher is hard-coded, only the repository changes with the scope passed
        // in.
        return ScoreDetailsViewModel(
            uiDispatcher = Dispatchers.Main,
            gamificationRepository = scope.get<GamificationRepository>()
        )
    }
}
