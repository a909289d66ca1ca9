/*
 * Builds the Koin module for the main shell: the main screen and its start-up use cases, the
 * drawer, More, onboarding, help and settings. Apart from the view models, every API proxy,
 * repository and use case here is a factory built anew on each get(), and only NetworkUtils is a
 * single. Several classes share a simple name across packages, so they are imported under aliases.
 * Koin keys each entry by its class, so usecase.GetRecordUseCase and wp.GetRecordUseCase, the two
 * GetConfigurationUseCase classes and the two GetSettingsDownloadTypeUseCase classes stay separate
 * registrations.
 */
package di.modules

import app.data.OnboardingApi
import app.data.PatronSettingsApi
import app.data.StatisticsApi
import app.data.WhatsNewApi
import app.di.DrawerViewModelDefinition
import app.di.ExternalLinkViewModelDefinition
import app.di.HelpViewModelDefinition
import app.di.InformationWebViewViewModelDefinition
import app.di.LanguageViewModelDefinition
import app.di.MainViewModelDefinition
import app.di.MoreViewModelProvider
import app.di.NavigationViewModelDefinition
import app.di.OnboardingRepositoryDefinition
import app.di.OnboardingViewModelDefinition
import app.di.QuestionViewModelDefinition
import app.di.ReportIssueViewModelDefinition
import app.di.SettingsRepositoryScopedDefinition
import app.di.ScopedHistoryUseCaseDefinition
import app.di.ScopedWhatsNewServiceFactory
import app.di.SettingsAccessibilityViewModelFactory
import app.di.SettingsBookshelvesViewModelDefinition
import app.di.SettingsStoreProvider
import app.di.SettingsViewModelFactory
import app.di.WhatsNewViewModelFactory
import app.links.ExternalLinkRepository
import app.onboarding.LoginRepository
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingStepRepository
import data.SettingsDataSource
import di.asDefinition
import domain.AuthorsRepository
import network.RetrofitProvider
import novelty.Novelties
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import reader.AppInfoRepository
import repositories.LoansRepository
import repositories.PersonalizationRepository
import tp.GetSettingMode
import tp.IsAccessibilityActive
import tp.StoreAccessibility
import uo.GetBooleanByKey
import uo.GetConfigurationUseCase
import uo.GetIntByKey
import uo.GetPatronsShowRecommendationUseCase
import uo.GetVisibilityItemsMoreUseCase
import uo.OptionsDialog
import uo.PostPatronsShowRecommendationsUseCase
import uo.SetPendingSettings
import uo.StoreIntByKey
import uo.StoreSettingsDownloadEnableOnlyWifi
import uo.StoreSettingsLanguage
import uo.StoreSettingsMode
import usecase.DeactivateExternalUserUseCase
import utils.NetworkUtils
import usecase.GetActivationStatusUseCase
import usecase.GetDeepLinkingInfoUseCase
import usecase.GetRecordUseCase as GetEssentialDataUseCase
import usecase.GetSettingsDownloadTypeUseCase
import usecase.SendPendingStatisticsUseCase
import usecase.StoreIntroductionUseCase
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import whatsnew.ShouldShowWhatsNewUseCase
import wp.GetRecordUseCase
import xo.GetSettingsDownloadTypeUseCase as GetDownloadTypeUseCase
import usecase.GetConfigurationUseCase as GetOnboardingPolicyUseCase

/** Registrations of the main shell and the settings: main screen, drawer, More, onboarding, settings. */
val shellModule = module {
    // The platform's APIs these parts call
    factory { RetrofitProvider.getInstance().getRetrofit().create(OnboardingApi::class.java) }
    // As factories, these APIs call Retrofit's create on every resolution rather than keeping one
    // proxy.
    factory { RetrofitProvider.getInstance().getRetrofit().create(WhatsNewApi::class.java) }
    factory { RetrofitProvider.getInstance().getRetrofit().create(StatisticsApi::class.java) }
    factory { RetrofitProvider.getInstance().getRetrofit().create(PatronSettingsApi::class.java) }
    // Wraps the class's own getInstance accessor in a single, so Koin builds it once from the
    // context.
    single { NetworkUtils.getInstance(androidContext()) }

    // Main screen and its start-up checks
    viewModel(definition = MainViewModelDefinition.asDefinition())
    viewModel(definition = NavigationViewModelDefinition.asDefinition())
    factory { SendPendingStatisticsUseCase(get(), get()) }
    // Registered under the class usecase.GetRecordUseCase; a resolver asking for
    // wp.GetRecordUseCase gets the entry further down instead.
    factory { GetEssentialDataUseCase(get()) }
    // This is usecase.GetConfigurationUseCase; uo.GetConfigurationUseCase in the settings group is
    // a different key.
    factory { GetOnboardingPolicyUseCase(get()) }
    // This is usecase.GetSettingsDownloadTypeUseCase; the xo class of the same name is registered
    // in the settings group as GetDownloadTypeUseCase.
    factory { GetSettingsDownloadTypeUseCase(get()) }
    factory { GetActivationStatusUseCase(get(), get()) }
    factory { GetDeepLinkingInfoUseCase(get()) }
    // Takes three arguments, each resolved by its constructor parameter's type.
    factory { DeactivateExternalUserUseCase(get(), get(), get()) }
    factory { StoreIntroductionUseCase(get()) }
    factory(definition = ScopedHistoryUseCaseDefinition)
    factory { AuthorsRepository(get()) }
    factory { Novelties(androidContext()) }
    factory { ShouldShowWhatsNewUseCase(get()) }
    factory(definition = ScopedWhatsNewServiceFactory.asDefinition())
    // Registered with factory rather than viewModel, so each resolution builds a new object and no
    // ViewModelStore keeps it.
    factory(definition = WhatsNewViewModelFactory.asDefinition())

    // Drawer and More
    viewModel(definition = DrawerViewModelDefinition.asDefinition())
    viewModel(definition = MoreViewModelProvider.asDefinition())
    // This repository and AppInfoRepository below each take two resolved arguments and are built
    // anew on each resolution.
    factory { PersonalizationRepository(get(), get()) }
    factory { AppInfoRepository(get(), get()) }
    factory { LoansRepository(get()) }
    factory { GetVisibilityItemsMoreUseCase(get()) }
    factory { GetRecordUseCase(get()) }

    // Onboarding
    viewModel(definition = OnboardingViewModelDefinition.asDefinition())
    viewModel(definition = QuestionViewModelDefinition.instance)
    factory(definition = OnboardingRepositoryDefinition.asDefinition())
    // No constructor arguments, so it resolves without other registrations.
    factory { OnboardingStepRepository() }
    factory { OnboardingPreferences(get()) }
    factory { LoginRepository(get()) }

    // Help and settings
    viewModel(definition = HelpViewModelDefinition.asDefinition())
    viewModel(definition = SettingsViewModelFactory.asDefinition())
    viewModel(definition = SettingsBookshelvesViewModelDefinition.asDefinition())
    viewModel(definition = SettingsAccessibilityViewModelFactory.asDefinition())
    viewModel(definition = LanguageViewModelDefinition.asDefinition())
    // Built directly rather than through a definition object: Dispatchers.Main is passed as the
    // first argument and the other three are resolved by type.
    viewModel { SettingsRecommendationsViewModel(kotlinx.coroutines.Dispatchers.Main, get(), get(), get()) }
    factory { GetConfigurationUseCase(get()) }
    factory { GetIntByKey(get()) }
    factory { GetBooleanByKey(get()) }
    factory { StoreIntByKey(get()) }
    factory { StoreSettingsDownloadEnableOnlyWifi(get()) }
    // The xo class imported under an alias, kept apart from usecase.GetSettingsDownloadTypeUseCase
    // above.
    factory { GetDownloadTypeUseCase(get()) }
    factory { IsAccessibilityActive(get()) }
    factory { GetSettingMode(get()) }
    factory { StoreAccessibility(get()) }
    factory { StoreSettingsMode(get()) }
    factory { OptionsDialog(get(), get()) }
    factory { SetPendingSettings(get()) }
    factory { StoreSettingsLanguage(get()) }
    factory { GetPatronsShowRecommendationUseCase(get()) }
    // Needs two resolved arguments, unlike the single-argument use cases around it.
    factory { PostPatronsShowRecommendationsUseCase(get(), get()) }
    // The .instance value must be a definition lambda for factory to take it.
    factory(definition = SettingsRepositoryScopedDefinition.instance)
    factory { SettingsDataSource() }
    factory(definition = SettingsStoreProvider.asDefinition())

    // View models that nothing in the app opens yet, with what they are built from
    viewModel(definition = InformationWebViewViewModelDefinition.asDefinition())
    viewModel(definition = ExternalLinkViewModelDefinition.asDefinition())
    viewModel(definition = ReportIssueViewModelDefinition.asDefinition())
    // A repository with no arguments, built new on each resolution.
    factory { ExternalLinkRepository() }
}
