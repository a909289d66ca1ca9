/*
 * Constructs a UserRepository from the ApiService in the given scope on every call, without
 * reading the parameters argument.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserRepository

internal object UserRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        return UserRepository(
            api = scope.get<ApiService>()
        )
    }
}
