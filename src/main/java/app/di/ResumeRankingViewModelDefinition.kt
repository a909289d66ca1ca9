package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

/**
 * The gamification repository resolves from p1 by type; a missing definition makes Koin throw.
 */
internal object ResumeRankingViewModelDefinition : Function2<Scope, ParametersHolder, ResumeRankingViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ResumeRankingViewModel(
        uiDispatcher = Dispatchers.Main,
        gamificationRepository = p1.get(),
    )
}
