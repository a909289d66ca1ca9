/*
 * Wires JalroDexDetailViewModel into Koin, pairing the main dispatcher with author data, user,
 * followed-author, filter and analytics objects resolved from the scope.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import repository.UserRepository
import authors.AuthorsDataSource
import authors.FollowedAuthorsRepository
import authors.AuthorsFilter
import analytics.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new JalroDexDetailViewModel per invoke from six dependencies obtained from
 * scope.
 */
internal object JalroDexDetailDefinition :
    Function2<Scope, ParametersHolder, JalroDexDetailViewModel> {
    /**
     * The first argument is Dispatchers.Main itself, not a scope lookup; each of the remaining
     * five gets uses the unqualified binding and throws if that type is unregistered.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = JalroDexDetailViewModel(
        Dispatchers.Main,
        scope.get(AuthorsDataSource::class, null, null),
        scope.get(UserRepository::class, null, null),
        scope.get(FollowedAuthorsRepository::class, null, null),
        scope.get(AuthorsFilter::class, null, null),
        scope.get(AnalyticsTracker::class, null, null),
    )
}
