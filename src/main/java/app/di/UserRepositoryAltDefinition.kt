/*
 * Builds a UserRepository from the ApiService in the scope, the same construction
 * UserRepositoryDefinition performs. Both objects are private to their files.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserRepository

private object UserRepositoryAltDefinition :
    Function2<Scope, ParametersHolder, UserRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): UserRepository {
        return UserRepository(
            api = owner.get<ApiService>()
        )
    }
}
