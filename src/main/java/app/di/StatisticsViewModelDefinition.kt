package app.di

import common.ViewModelDependencies
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import readingsettings.ReadingSettingsUseCase
import readingstats.ReadingStatsUseCase
import statistics.StatisticsRepository

internal class StatisticsViewModelDefinition : Lambda<StatisticsViewModel>(2), Function2<oy.a_2,
    ly.a_2, StatisticsViewModel> {
  override operator fun invoke(
    `$this$viewModel`: oy.a_2,
    params: ly.a_2,
  ): StatisticsViewModel {
    // The five lookups run top to bottom, and an exception from one leaves the later ones unrun.
    val libraryRepo: ViewModelDependencies = `$this$viewModel`.f(ViewModelDependencies::class, null, null)
    val readerRepo: StatisticsRepository = `$this$viewModel`.f(StatisticsRepository::class, null, null)
    val stateDataSource: ReadingStatsUseCase = `$this$viewModel`.f(ReadingStatsUseCase::class, null, null)
    val settingsDataSource: ReadingSettingsUseCase = `$this$viewModel`.f(ReadingSettingsUseCase::class, null, null)
    val getRegistrationStatusUseCase: ChallengesRepository =
        `$this$viewModel`.f(ChallengesRepository::class, null, null)
    // Arguments are positional: ViewModelDependencies, StatisticsRepository, ReadingStatsUseCase,
    // ReadingSettingsUseCase, ChallengesRepository; params is unused.
    return StatisticsViewModel(libraryRepo, readerRepo, stateDataSource, settingsDataSource, getRegistrationStatusUseCase)
  }

  companion object {
    val instance: StatisticsViewModelDefinition = StatisticsViewModelDefinition()
  }
}
