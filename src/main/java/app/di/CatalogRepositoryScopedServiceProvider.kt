/*
 * Each call returns a new CatalogRepository backed by the ReaderApi looked up in the scope;
 * call-time parameters have no effect on it.
 */
package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.CatalogRepository

internal object CatalogRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, CatalogRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogRepository {
        return CatalogRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
