/*
 * Wraps the scope's CatalogApi in a new CatalogCollection on every call, and the parameters holder
 * is ignored.
 */
package app.di

import app.catalog.CatalogCollection
import app.data.CatalogApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedCatalogCollectionFactory : Function2<Scope, ParametersHolder, CatalogCollection> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): CatalogCollection = CatalogCollection(scope.get<CatalogApi>())
}
