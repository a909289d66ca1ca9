/*
 * Builds a ReaderApiRepository over the ReaderApi resolved from the scope. ReaderApi also feeds
 * both ReaderLibraryRepository definitions in this package.
 */
package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ReaderApiRepository

internal object ReaderApiRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReaderApiRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ReaderApiRepository {
        return ReaderApiRepository(
            readerApi = owner.get<ReaderApi>()
        )
    }
}
