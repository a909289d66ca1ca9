/*
 * Produces a UserRepository, not a view model, from the ApiService resolved in the scope, for use
 * as a Koin definition.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.data.ApiService
import repository.UserRepository

internal object ProfileViewModelModuleOne :
    Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = UserRepository(
        scope.get(ApiService::class, null, null)
    )
}
