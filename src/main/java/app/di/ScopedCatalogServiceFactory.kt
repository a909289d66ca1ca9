/*
 * Creates a new CatalogService over the scope's CatalogApi each time it is invoked, taking nothing
 * from the passed parameters.
 */
package app.di

import app.catalog.CatalogService
import app.data.CatalogApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedCatalogServiceFactory : Function2<Scope, ParametersHolder, CatalogService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): CatalogService = CatalogService(scope.get<CatalogApi>())
}
