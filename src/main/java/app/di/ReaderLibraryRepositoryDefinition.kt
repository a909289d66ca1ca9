/*
 * Creates a ReaderLibraryRepository from the ReaderApi resolved in the scope. It ignores holder
 * parameters and produces a new instance on each call.
 */
package app.di

import app.data.ReaderApi
import library.ReaderLibraryRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderLibraryRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReaderLibraryRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ReaderLibraryRepository {
        return ReaderLibraryRepository(
            readerApi = owner.get<ReaderApi>()
        )
    }
}
