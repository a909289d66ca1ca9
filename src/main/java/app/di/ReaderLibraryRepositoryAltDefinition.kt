/*
 * Builds a ReaderLibraryRepository from the scope's ReaderApi, exactly as
 * ReaderLibraryRepositoryDefinition does, but as a private object visible only within this file.
 */
package app.di

import app.data.ReaderApi
import library.ReaderLibraryRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

private object ReaderLibraryRepositoryAltDefinition :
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
