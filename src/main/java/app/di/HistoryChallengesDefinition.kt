package app.di

import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import challenges.ChallengesRepositoryImpl
import challenges.ChallengesStatusRepository
import challenges.ChallengesHistoryRepository

/**
 * Builds a new HistoryChallengesViewModel per invoke from four dependencies obtained from scope.
 */
internal object HistoryChallengesDefinition :
    Function2<oy.a_2, ly.a_2, HistoryChallengesViewModel> {
    /**
     * Asks for ChallengesRepositoryImpl, the concrete type ScopedChallengesRepositoryDefinition
     * builds; argument order must match the constructor's.
     */
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = HistoryChallengesViewModel(
        Dispatchers.Main,
        scope.f(ChallengesRepositoryImpl::class, null, null),
        scope.f(ChallengesStatusRepository::class, null, null),
        scope.f(ChallengesHistoryRepository::class, null, null),
    )
}
