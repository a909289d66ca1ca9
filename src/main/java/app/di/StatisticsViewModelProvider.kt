package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import domain.ChallengesRepository
import readingsettings.ReadingSettingsUseCase
import readingstats.ReadingStatsUseCase
import statistics.StatisticsRepository
import kotlin.jvm.internal.Lambda

/**
 * Factory with arity 2 for StatisticsViewModel.
 */
private object StatisticsViewModelProvider :
    Lambda<StatisticsViewModel>(2),
    Function2<OwnerScope, ParametersHolder, StatisticsViewModel> {
    /**
     * Passes the UI dispatcher, statistics, reading stats, reading settings and challenges in
     * StatisticsViewModel's constructor order. Each one must be resolvable from this scope.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): StatisticsViewModel =
        StatisticsViewModel(
            Dispatchers.Main,
            scope.get(StatisticsRepository::class, null, null),
            scope.get(ReadingStatsUseCase::class, null, null),
            scope.get(ReadingSettingsUseCase::class, null, null),
            scope.get(ChallengesRepository::class, null, null)
        )
}
