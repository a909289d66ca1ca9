/*
 * Provides a UserRepository backed by the ApiService from the Koin scope.
 */
package app.di

import app.data.ApiService
import repository.UserRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryScopedProvider : Lambda<UserRepository>(2), Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): UserRepository {
        // This fails if no default ApiService definition exists.
        return UserRepository(scope.get<ApiService>(null, null))
    }
}
