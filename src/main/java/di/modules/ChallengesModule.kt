/*
 * Builds the Koin module for reading challenges, rankings, badges, points and statistics. Every
 * API proxy, repository and use case here is a factory, so each get() makes a new object, while
 * Koin keeps the view models per ViewModelStoreOwner. Each get() inside a lambda takes its type
 * from the constructor parameter and is resolved against all loaded modules only when that
 * instance is first requested, so a missing registration fails then, not when the module loads.
 * The active-challenges view model is chosen on each request: the card version when
 * DeviceUtils.isTablet reports a tablet for androidContext(), the row version otherwise.
 */
package di.modules

import app.challenges.ChallengesLocalRepository
import app.challenges.ChallengesProgressRepository
import app.data.ChallengesApi
import app.data.GamificationApi
import app.di.ActiveChallengesViewModelDefinition
import app.di.ActiveChallengesCardViewModelDefinition
import app.di.AddChallengeViewModelDefinition
import app.di.BadgesViewModelDefinition
import app.di.BannerChallengeActiveViewModelDefinition
import app.di.ChallengesHistoryRepositoryDefinition
import app.di.ChallengesLocalRepositoryDefinition
import app.di.ChallengesMainViewModelProvider
import app.di.ChallengesProgressRepositoryDefinition
import app.di.ChallengesRepositoryDefinition
import app.di.AddChallengeUseCaseFactoryDefinition
import app.di.GamificationRepositoryDefinition
import app.di.HistoryChallengesDefinition
import app.di.PointsInfoViewModelDefinition
import app.di.ResumeRankingViewModelDefinition
import app.di.ScopedChallengesRepositoryDefinition
import app.di.ScopedNotificationDefinition
import app.di.ScopedPointsRepositoryDefinition
import app.di.ChallengesSearchRepositoryScopedProvider
import app.di.ChallengesListRepositoryScopedProvider
import app.di.ChallengeCardRepositoryScopedServiceProvider
import app.di.ChallengeDetailsRepositoryScopedServiceProvider
import app.di.ChallengeListRepositoryScopedServiceProvider
import app.di.ScoreDetailsViewModelDefinition
import app.di.StatisticsLatestUseViewModelFactory
import app.di.StatisticsTotalViewModelDefinition
import challenges.ActiveChallengesUseCase
import challenges.GetChallengesUseCase
import data.ChallengesDataSource
import di.asDefinition
import network.RetrofitProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import readingsettings.ReadingSettingsUseCase
import statistics.StatisticsServiceFactory
import utils.DeviceUtils

/**
 * Registrations of the reading challenges, the rankings, badges and points, and the statistics'
 * pages. Where the app builds one class in several definitions, one of them is registered.
 */
val challengesModule = module {
    // The platform's APIs these parts call
    factory { RetrofitProvider.getInstance().getRetrofit().create(ChallengesApi::class.java) }
    // As a factory, each resolution calls Retrofit's create again instead of reusing one proxy;
    // the API registrations in coreDataModule use single instead.
    factory { RetrofitProvider.getInstance().getRetrofit().create(GamificationApi::class.java) }

    // Challenges
    factory(definition = ChallengesRepositoryDefinition.asDefinition())
    // Passed as is, so this value must already have the type of a Koin definition lambda; most
    // entries around it are first converted by asDefinition().
    factory(definition = ScopedChallengesRepositoryDefinition)
    factory(definition = ScopedNotificationDefinition)
    factory(definition = ChallengesHistoryRepositoryDefinition.asDefinition())
    factory(definition = ChallengesLocalRepositoryDefinition.asDefinition())
    factory(definition = ChallengesProgressRepositoryDefinition.asDefinition())
    // Every repository in this group is a factory, so two screens that resolve the same type get
    // separate instances and share no state through Koin.
    factory(definition = ChallengesListRepositoryScopedProvider.asDefinition())
    factory(definition = ChallengesSearchRepositoryScopedProvider.asDefinition())
    factory(definition = ChallengeCardRepositoryScopedServiceProvider.asDefinition())
    factory(definition = ChallengeDetailsRepositoryScopedServiceProvider.asDefinition())
    factory(definition = ChallengeListRepositoryScopedServiceProvider.asDefinition())
    factory { ChallengesDataSource(get()) }
    // The .instance value must itself be a definition lambda for the factory to accept it.
    factory(definition = AddChallengeUseCaseFactoryDefinition.instance)
    factory { GetChallengesUseCase(get()) }
    factory { ActiveChallengesUseCase(get()) }
    // Rows on phones, cards in the tablet's grid
    viewModel { params ->
        if (DeviceUtils.isTablet(androidContext())) ActiveChallengesCardViewModelDefinition.asDefinition()(this, params)
        else ActiveChallengesViewModelDefinition.asDefinition()(this, params)
    }
    viewModel(definition = HistoryChallengesDefinition)
    // A viewModel entry gives the same instance back to one owner across configuration changes
    // until that owner is cleared.
    viewModel(definition = ChallengesMainViewModelProvider.asDefinition())
    viewModel(definition = AddChallengeViewModelDefinition)
    viewModel(definition = BannerChallengeActiveViewModelDefinition.asDefinition())

    // Rankings, badges and points
    factory(definition = GamificationRepositoryDefinition.asDefinition())
    factory(definition = ScopedPointsRepositoryDefinition)
    viewModel(definition = BadgesViewModelDefinition.instance)
    viewModel(definition = ResumeRankingViewModelDefinition.asDefinition())
    viewModel(definition = PointsInfoViewModelDefinition)
    viewModel(definition = ScoreDetailsViewModelDefinition.asDefinition())

    // The statistics' service and pages
    factory { StatisticsServiceFactory().createStatisticsService() }
    // ReadingSettingsUseCase takes one dependency whose type Koin infers from its constructor.
    factory { ReadingSettingsUseCase(get()) }
    viewModel(definition = StatisticsLatestUseViewModelFactory.asDefinition())
    viewModel(definition = StatisticsTotalViewModelDefinition)
}
