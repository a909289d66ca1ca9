/*
 * Assembles a FavoritesViewModel from four dependencies resolved in the scope plus the main
 * coroutine dispatcher, creating a new view model on each call without reading parameters.
 */
package app.di

import di.parameters.ParametersHolder
import usecases.FavoritesUseCase
import usecases.PagedFavoritesUseCase
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import repository.UserRepository

internal object FavoritesViewModelDefinition : Function2<Scope, ParametersHolder, FavoritesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesViewModel {
        // The UI dispatcher is fixed to Dispatchers.Main instead of being resolved from scope, so
        // the scope cannot change it.
        return FavoritesViewModel(
            uiDispatcher = Dispatchers.Main,
            pagedFavoritesUseCase = scope.get<PagedFavoritesUseCase>(),
            userRepository = scope.get<UserRepository>(),
            favoritesUseCase = scope.get<FavoritesUseCase>(),
            analytics = scope.get<AnalyticsTracker>()
        )
    }
}
