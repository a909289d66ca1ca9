/*
 * Creates an ApiRepository whose only dependency, the api, is resolved from the Koin scope by
 * type.
 */
package app.di

import repository.ApiRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiRepositoryDefinition : Function2<Scope, ParametersHolder, ApiRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ApiRepository(
        api = p1.get(),
    )
}
