/*
 * Builds a NotificationApiRepository from the API service resolved by type from the Koin scope;
 * the parameters holder is ignored.
 */
package app.di

import notifications.NotificationApiRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationApiRepositoryDefinition : Function2<Scope, ParametersHolder, NotificationApiRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = NotificationApiRepository(
        apiService = p1.get(),
    )
}
