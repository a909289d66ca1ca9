/*
 * Returns a UserRepository wrapping the scope's ApiService; which of the identical UserRepository
 * definitions Koin uses depends on how they are registered.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.data.ApiService
import repository.UserRepository

internal object ScopedUserRepositoryTwoDefinition :
    Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = UserRepository(
        scope.get(ApiService::class, null, null)
    )
}
