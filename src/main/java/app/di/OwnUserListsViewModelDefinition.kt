/*
 * Assembles an OwnUserListsViewModel from the user repository, lists repository, analytics tracker
 * and paged favorites use case in the scope, with the main dispatcher for UI work.
 */
package app.di

import di.parameters.ParametersHolder
import lists.ListsRepository
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.scope.Scope
import usecases.PagedFavoritesUseCase
import analytics.AnalyticsTracker
import repository.UserRepository

internal object OwnUserListsViewModelDefinition : Function2<Scope, ParametersHolder, OwnUserListsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OwnUserListsViewModel {
        // Dispatchers.Main is hard-coded instead of taken from the scope, and the parameters
        // argument is never read.
        return OwnUserListsViewModel(
            uiDispatcher = Dispatchers.Main,
            userRepository = scope.get<UserRepository>(),
            listsRepository = scope.get<ListsRepository>(),
            analytics = scope.get<AnalyticsTracker>(),
            pagedFavorites = scope.get<PagedFavoritesUseCase>()
        )
    }
}
