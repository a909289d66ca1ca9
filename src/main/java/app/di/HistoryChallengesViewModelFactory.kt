/*
 * Assembles a HistoryChallengesViewModel from the main dispatcher and three challenge repositories
 * resolved from the Koin scope.
 */
package app.di

import challenges.ChallengesHistoryRepository
import challenges.ChallengesRepositoryImpl
import challenges.ChallengesStatusRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

internal object HistoryChallengesViewModelFactory : Lambda<HistoryChallengesViewModel>(2), Function2<Scope, ParametersHolder, HistoryChallengesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HistoryChallengesViewModel {
        // Dependencies resolve left to right.
        return HistoryChallengesViewModel(Dispatchers.Main,
                scope.get<ChallengesRepositoryImpl>(null, null),
                scope.get<ChallengesStatusRepository>(null, null),
                scope.get<ChallengesHistoryRepository>(null, null))
    }
}
