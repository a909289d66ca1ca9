package app.di

import history.HistoryUseCase
import novelty.Novelties
import domain.AuthorsRepository
import usecase.DeactivateExternalUserUseCase
import usecase.GetActivationStatusUseCase
import usecase.GetConfigurationUseCase
import usecase.GetDeepLinkingInfoUseCase
import usecase.GetRecordUseCase
import usecase.GetSettingsDownloadTypeUseCase
import usecase.SendPendingStatisticsUseCase
import usecase.StoreIntroductionUseCase
import reader.SyncAnnotationsUseCase
import whatsnew.ShouldShowWhatsNewUseCase
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.main.MainViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MainViewModel from thirteen constructor arguments, each from the scope by type alone.
 */
internal object MainViewModelDefinition : Lambda<MainViewModel>(2), Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Arguments are positional, so their order must follow the MainViewModel constructor.
     * Any unbound type aborts construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(scope.get(
      SendPendingStatisticsUseCase::class, null, null), scope.get(SyncAnnotationsUseCase::class, null, null),
        scope.get(GetRecordUseCase::class, null, null), scope.get(
      GetConfigurationUseCase::class, null, null), scope.get(GetSettingsDownloadTypeUseCase::class, null, null),
        scope.get(GetActivationStatusUseCase::class, null, null), scope.get(ShouldShowWhatsNewUseCase::class, null,
        null), scope.get(GetDeepLinkingInfoUseCase::class, null, null), scope.get(
      DeactivateExternalUserUseCase::class, null, null), scope.get(HistoryUseCase::class, null, null),
        scope.get(Novelties::class, null, null), scope.get(
      AuthorsRepository::class, null, null), scope.get(StoreIntroductionUseCase::class, null, null))
  }
