/*
 * Creates a new PasswordService over the scope's ApiService on every call, without reading
 * anything from the passed parameters.
 */
package app.di

import app.data.ApiService
import app.password.PasswordService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedPasswordServiceFactory : Function2<Scope, ParametersHolder, PasswordService> {
    override operator fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") it: ParametersHolder): PasswordService = PasswordService(scope.get<ApiService>())
}
