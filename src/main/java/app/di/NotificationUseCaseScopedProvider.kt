/*
 * Creates a NotificationUseCase from the NotificationApi resolved in the given scope.
 */
package app.di

import app.data.NotificationApi
import invitations.NotificationUseCase
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationUseCaseScopedProvider : Lambda<NotificationUseCase>(2), Function2<Scope, ParametersHolder, NotificationUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationUseCase {
        // No qualifier or parameters are passed, and the holder is ignored.
        return NotificationUseCase(scope.get<NotificationApi>(null, null))
    }
}
