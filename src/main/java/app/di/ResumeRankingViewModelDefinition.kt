package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both repositories resolve from p1 by type; a missing definition makes Koin throw.
 */
internal object ResumeRankingViewModelDefinition : Function2<Scope, ParametersHolder, ResumeRankingViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ResumeRankingViewModel(
        preferencesRepository = p1.get(),
        gamificationRepository = p1.get(),
    )
}
