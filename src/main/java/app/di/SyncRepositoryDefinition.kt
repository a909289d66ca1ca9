/*
 * Creates SyncRepository with the scope's ReaderSyncService as apiService, the same service
 * AnnotationsRepositoryDefinition hands to AnnotationsRepository.
 */
package app.di

import app.data.ReaderSyncService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.SyncRepository

internal object SyncRepositoryDefinition : Function2<Scope, ParametersHolder, SyncRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): SyncRepository {
        return SyncRepository(
            apiService = owner.get<ReaderSyncService>()
        )
    }
}
