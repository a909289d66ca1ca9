/*
 * Builds a StatisticsViewModel for Koin from Dispatchers.Main and four dependencies fetched from
 * the calling scope: a StatisticsRepository, the reading-stats and reading-settings use cases, and
 * a ChallengesRepository. Each lookup takes the default definition with no qualifier or
 * parameters, and the ParametersHolder passed in is never read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import readingsettings.ReadingSettingsUseCase
import readingstats.ReadingStatsUseCase
import statistics.StatisticsRepository

internal class StatisticsViewModelDefinition : Lambda<StatisticsViewModel>(2), Function2<Scope,
    ParametersHolder, StatisticsViewModel> {
  override operator fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): StatisticsViewModel {
    // Values reach the constructor by position, so libraryRepo, which holds the dispatcher, must
    // stay first and getRegistrationStatusUseCase, which holds the ChallengesRepository, must stay
    // last.
    val libraryRepo: CoroutineDispatcher = Dispatchers.Main
    val readerRepo: StatisticsRepository = scope.get(StatisticsRepository::class, null, null)
    val stateDataSource: ReadingStatsUseCase = scope.get(ReadingStatsUseCase::class, null, null)
    val settingsDataSource: ReadingSettingsUseCase = scope.get(ReadingSettingsUseCase::class, null, null)
    val getRegistrationStatusUseCase: ChallengesRepository =
        scope.get(ChallengesRepository::class, null, null)
    return StatisticsViewModel(libraryRepo, readerRepo, stateDataSource, settingsDataSource, getRegistrationStatusUseCase)
  }

  companion object {
    val instance: StatisticsViewModelDefinition = StatisticsViewModelDefinition()
  }
}
