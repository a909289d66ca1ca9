package di.modules

import app.di.RankingRepositoryDefinition
import app.di.RankingViewModelDefinition
import app.di.StatisticsRepositoryDefinition
import app.di.StatisticsViewModelDefinition
import di.asDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import readingstats.ReadingStatsUseCase

/**
 * The rest of the challenges' registrations: the rankings and the statistics, which are built on
 * the platform's ApiService (and the UserRepository over it). It joins AppModules with them.
 */
val challengesPendingModule = module {
    factory(definition = RankingRepositoryDefinition.asDefinition())
    viewModel(definition = RankingViewModelDefinition.asDefinition())
    factory(definition = StatisticsRepositoryDefinition.asDefinition())
    factory { ReadingStatsUseCase(get()) }
    viewModel(definition = StatisticsViewModelDefinition.instance)
}
