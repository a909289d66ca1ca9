package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.SearchRepository

/**
 * Builds a SearchRepository from the ReaderApi resolved in scope; parameters is unused.
 */
internal object ScopedServiceProvider10 : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        return SearchRepository(
            api = scope.get<ReaderApi>()
        )
    }
}
