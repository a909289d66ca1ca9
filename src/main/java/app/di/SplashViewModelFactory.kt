package app.di

import app.login.ObserveLoggedInUseCase
import bp.UpdateAllClientUseCase
import kotlinx.coroutines.Dispatchers
import np.PendingDeeplinking
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import wp.HasRefreshTokenUseCase
import wp.IsPossibleAutoLoginUseCase

internal object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * The five use cases are resolved up front, in constructor order, after the UI dispatcher; a
     * missing definition for any of them stops the splash view model from being created.
     */
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = SplashViewModel(
        Dispatchers.Main,
        scope.get<IsPossibleAutoLoginUseCase>(),
        scope.get<PendingDeeplinking>(),
        scope.get<UpdateAllClientUseCase>(),
        scope.get<ObserveLoggedInUseCase>(),
        scope.get<HasRefreshTokenUseCase>()
    )
}
