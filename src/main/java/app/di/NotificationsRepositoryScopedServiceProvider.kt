/*
 * Builds a NotificationsRepository whose only dependency is the NotificationSourceApi from the
 * scope; each call returns a new repository and parameters are unused.
 */
package app.di

import app.data.NotificationSourceApi
import di.parameters.ParametersHolder
import notifications.NotificationsRepository
import org.koin.core.scope.Scope

internal object NotificationsRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, NotificationsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationsRepository {
        return NotificationsRepository(
            sourceApi = scope.get<NotificationSourceApi>()
        )
    }
}
