/*
 * Builds a PagedFavoritesUseCase by passing the scope's ApiService as its repository argument; a
 * new use case is constructed on each call and parameters are ignored.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import usecases.PagedFavoritesUseCase
import org.koin.core.scope.Scope

internal object PagedFavoritesUseCaseScopedServiceProvider : Function2<Scope, ParametersHolder, PagedFavoritesUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PagedFavoritesUseCase {
        return PagedFavoritesUseCase(
            repository = scope.get<ApiService>()
        )
    }
}
