package app.di

import org.koin.core.scope.Scope as OwnerScope
import lists.ListsRepository
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import records.GetRecordByIdUseCase
import domain.ChallengesRepository
import statistics.StatisticsRepository
import kotlin.jvm.internal.Lambda

/**
 * Factory with arity 2 for StatisticsViewModel.
 */
private object StatisticsViewModelProvider :
    Lambda<StatisticsViewModel>(2),
    Function2<OwnerScope, ParametersHolder, StatisticsViewModel> {
    /**
     * Passes preferences, statistics, record lookup, lists and challenges in StatisticsViewModel's
     * constructor order. Each one must be resolvable from this scope.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): StatisticsViewModel =
        StatisticsViewModel(
            Dispatchers.Main,
            scope.get(StatisticsRepository::class, null, null),
            scope.get(GetRecordByIdUseCase::class, null, null),
            scope.get(ListsRepository::class, null, null),
            scope.get(ChallengesRepository::class, null, null)
        )
}
