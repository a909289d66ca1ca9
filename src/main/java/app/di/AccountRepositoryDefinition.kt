/*
 * Builds an AccountRepository by resolving its API service and authentication repository from the
 * Koin scope by type; the parameters holder goes unused.
 */
package app.di

import notifications.AccountRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = AccountRepository(
        apiService = p1.get(),
        authenticationRepository = p1.get(),
    )
}
