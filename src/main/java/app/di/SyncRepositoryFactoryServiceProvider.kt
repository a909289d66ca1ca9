package app.di

import app.data.ReaderSyncService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.SyncRepository

/**
 * Each call builds a SyncRepository over the scoped ReaderSyncService; parameters is unused.
 */
internal object SyncRepositoryFactoryServiceProvider : Function2<Scope, ParametersHolder, SyncRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncRepository {
        return SyncRepository(
            apiService = scope.get<ReaderSyncService>()
        )
    }
}
