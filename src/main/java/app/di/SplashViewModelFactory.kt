package app.di

import app.bootstrap.BootstrapRepository
import app.login.ObserveLoggedInUseCase
import app.notifications.SplashNotifier
import app.preferences.PreferencesRepository
import app.splash.GetSplashDataUseCase
import app.splash.SplashConfigRepository
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * All six dependencies are resolved up front, in constructor order; a missing definition for
     * any of them stops the splash view model from being created.
     */
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = SplashViewModel(
        scope.get<PreferencesRepository>(),
        scope.get<GetSplashDataUseCase>(),
        scope.get<SplashNotifier>(),
        scope.get<BootstrapRepository>(),
        scope.get<ObserveLoggedInUseCase>(),
        scope.get<SplashConfigRepository>()
    )
}
