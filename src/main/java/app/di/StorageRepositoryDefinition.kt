/*
 * Creates a StorageRepository whose authApi argument receives the StorageApi resolved from the
 * scope. Holder parameters are not consulted.
 */
package app.di

import app.data.StorageApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import storage.StorageRepository

internal object StorageRepositoryDefinition : Function2<Scope, ParametersHolder, StorageRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): StorageRepository {
        return StorageRepository(
            authApi = owner.get<StorageApi>()
        )
    }
}
