/*
 * Produces NotificationRepositoryImpl with the NotificationSourceApi resolved from the scope as
 * its remote source. It builds a new instance per invocation and ignores the holder.
 */
package app.di

import app.data.NotificationSourceApi
import notifications.NotificationRepositoryImpl
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryImplDefinition :
    Function2<Scope, ParametersHolder, NotificationRepositoryImpl> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): NotificationRepositoryImpl {
        return NotificationRepositoryImpl(
            remote = owner.get<NotificationSourceApi>()
        )
    }
}
