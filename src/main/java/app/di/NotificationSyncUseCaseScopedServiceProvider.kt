/*
 * Assembles a NotificationSyncUseCase from three scoped dependencies: the session use case, the
 * notifications repository and the notification source API; parameters are unused.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.GetSessionUseCase
import di.parameters.ParametersHolder
import notifications.NotificationSyncUseCase
import notifications.NotificationsRepository
import org.koin.core.scope.Scope

internal object NotificationSyncUseCaseScopedServiceProvider : Function2<Scope, ParametersHolder, NotificationSyncUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSyncUseCase {
        // NotificationsRepository is built by its own provider from NotificationSourceApi, so this
        // use case and that repository each resolve that type from the scope.
        return NotificationSyncUseCase(
            getSession = scope.get<GetSessionUseCase>(),
            notificationsRepository = scope.get<NotificationsRepository>(),
            sourceApi = scope.get<NotificationSourceApi>()
        )
    }
}
