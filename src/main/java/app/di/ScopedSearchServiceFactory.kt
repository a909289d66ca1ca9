/*
 * Creates a new SearchService over the scope's ReaderApi on every call, and the passed parameters
 * play no part.
 */
package app.di

import app.data.ReaderApi
import app.services.SearchService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedSearchServiceFactory : Function2<Scope, ParametersHolder, SearchService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): SearchService = SearchService(scope.get<ReaderApi>())
}
