/*
 * Creates an AnnotationsRepository by resolving ReaderSyncService from the given scope and passing
 * it as apiService. The parameters holder is ignored.
 */
package app.di

import app.data.ReaderSyncService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import loans.AnnotationsRepository

internal object AnnotationsRepositoryDefinition :
    Function2<Scope, ParametersHolder, AnnotationsRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): AnnotationsRepository {
        return AnnotationsRepository(
            apiService = owner.get<ReaderSyncService>()
        )
    }
}
