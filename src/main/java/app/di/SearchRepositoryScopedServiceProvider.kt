package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import search.SearchRepository

/**
 * Builds a SearchRepository, which finds its own dependencies; scope and parameters are unused.
 */
internal object SearchRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        return SearchRepository()
    }
}
