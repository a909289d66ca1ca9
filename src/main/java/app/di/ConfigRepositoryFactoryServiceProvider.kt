/*
 * Builds a ConfigRepository over the ConfigApi found in the scope; a new repository is created on
 * every call and the parameters go unused.
 */
package app.di

import app.data.ConfigApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConfigRepository

internal object ConfigRepositoryFactoryServiceProvider : Function2<Scope, ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigRepository {
        return ConfigRepository(
            api = scope.get<ConfigApi>()
        )
    }
}
