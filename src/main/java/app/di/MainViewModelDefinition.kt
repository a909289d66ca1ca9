package app.di

import android.content.Context
import app.domain.AuthorsRepository
import app.downloads.DownloadRepository
import app.history.HistoryUseCase
import app.main.ArticlesRepository
import app.main.CatalogRepository
import app.main.FavoritesRepository
import app.main.NotificationCache
import app.main.PushRepository
import app.main.ReaderRepository
import app.main.ReaderSettingsRepository
import app.main.SessionManager
import app.main.SubscriptionRepository
import utils.NetworkUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.main.MainViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MainViewModel from thirteen constructor arguments; twelve come from the scope by type
 * alone.
 */
internal object MainViewModelDefinition : Lambda<MainViewModel>(2), Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Arguments are positional, so their order must follow the MainViewModel constructor.
     * NetworkUtils is not taken from the scope: getInstance receives the scope's Context instead.
     * Any unbound type aborts construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MainViewModel(scope.get(
      SessionManager::class, null, null), scope.get(NotificationCache::class, null, null),
        scope.get(SubscriptionRepository::class, null, null), scope.get(
      CatalogRepository::class, null, null), scope.get(ArticlesRepository::class, null, null),
        scope.get(ReaderRepository::class, null, null), scope.get(DownloadRepository::class, null,
        null), scope.get(FavoritesRepository::class, null, null), scope.get(
      ReaderSettingsRepository::class, null, null), scope.get(HistoryUseCase::class, null, null),
        NetworkUtils.getInstance(scope.get(Context::class, null, null)), scope.get(
      AuthorsRepository::class, null, null), scope.get(PushRepository::class, null, null))
  }
