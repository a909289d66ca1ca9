/*
 * Builds NotificationRepository from NotificationSourceApi looked up by type alone; nothing is
 * read from the ParametersHolder, and an unbound NotificationSourceApi makes resolution fail.
 */
package app.di

import app.data.NotificationSourceApi
import notifications.NotificationRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryDefinition : Lambda<NotificationRepository>(2), Function2<Scope, ParametersHolder,
    NotificationRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      NotificationRepository(scope.get(NotificationSourceApi::class, null, null))
}
