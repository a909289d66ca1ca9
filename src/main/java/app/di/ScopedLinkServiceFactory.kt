/*
 * Creates a new UserRepository over the scope's ApiService on each call, exactly as
 * ScopedLoaderFactory does, and ignores the parameters.
 */
package app.di

import app.data.ApiService
import repository.UserRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedLinkServiceFactory : Function2<Scope, ParametersHolder, UserRepository> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): UserRepository = UserRepository(scope.get<ApiService>())
}
