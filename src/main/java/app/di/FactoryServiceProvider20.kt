package app.di

import app.data.ConfigApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.SyncRepository

/**
 * Each call builds a SyncRepository over the scoped ConfigApi; parameters is unused.
 */
internal object FactoryServiceProvider20 : Function2<Scope, ParametersHolder, SyncRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncRepository {
        return SyncRepository(
            api = scope.get<ConfigApi>()
        )
    }
}
