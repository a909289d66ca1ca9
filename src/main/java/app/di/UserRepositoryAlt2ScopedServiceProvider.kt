/*
 * Builds a UserRepository over the scope's ApiService, wired the same way as the other
 * UserRepository providers in this package; parameters are unused.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserRepository

internal object UserRepositoryAlt2ScopedServiceProvider : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        return UserRepository(
            api = scope.get<ApiService>()
        )
    }
}
