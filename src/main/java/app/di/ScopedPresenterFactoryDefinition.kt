/*
 * Builds a PresenterFactory from two scope lookups, BookApi then ApiService, passed to its
 * constructor in that positional order.
 */
package app.di

import app.data.BookApi
import app.data.ApiService
import wo.PresenterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedPresenterFactoryDefinition : Function2<Scope, ParametersHolder, PresenterFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = PresenterFactory(
        scope.get(BookApi::class, null, null),
        scope.get(ApiService::class, null, null)
    )
}
