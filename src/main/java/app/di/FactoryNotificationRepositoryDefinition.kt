/*
 * Lets Koin build a NotificationRepository from the scope's NotificationSourceApi; looking it up
 * with a null qualifier and null parameters picks the unqualified definition, and the lookup
 * throws if none exists.
 */
package app.di

import app.data.NotificationSourceApi
import notifications.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryNotificationRepositoryDefinition :
    Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = NotificationRepository(
        scope.get(NotificationSourceApi::class, null, null)
    )
}
