/*
 * Builds a HistoryChallengesViewModel for Koin from three repositories resolved in the scope plus
 * the main coroutine dispatcher.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import challenges.ChallengesRepositoryImpl
import challenges.ChallengesStatusRepository
import challenges.ChallengesHistoryRepository

internal object HistoryChallengesDefinition :
    Function2<Scope, ParametersHolder, HistoryChallengesViewModel> {
    /**
     * Dispatchers.Main is fixed here, not resolved from scope, so it cannot be swapped through
     * Koin; any missing repository binding makes its get throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = HistoryChallengesViewModel(
        Dispatchers.Main,
        scope.get(ChallengesRepositoryImpl::class, null, null),
        scope.get(ChallengesStatusRepository::class, null, null),
        scope.get(ChallengesHistoryRepository::class, null, null),
    )
}
