/*
 * Builds a DorroTroViewModel on the main dispatcher, with four dependencies resolved from the
 * scope in constructor order: user repository, state service, analytics tracker and authors data
 * source.
 */
package app.di

import analytics.AnalyticsTracker
import authors.AuthorsDataSource
import kotlinx.coroutines.Dispatchers
import repository.UserRepository
import app.state.StateService
import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object DorroTroViewModelFactory : Function2<Scope, ParametersHolder, DorroTroViewModel> {
    /**
     * Nothing is cached here, so each call yields a new view model.
     */
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder) = DorroTroViewModel(
        Dispatchers.Main,
        scope.get<UserRepository>(),
        scope.get<StateService>(),
        scope.get<AnalyticsTracker>(),
        scope.get<AuthorsDataSource>()
    )
}
