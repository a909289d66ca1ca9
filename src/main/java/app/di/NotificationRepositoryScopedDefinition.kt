/*
 * Gives Koin a new NotificationRepository per invocation, built over the NotificationSourceApi
 * resolved unqualified from the scope; resolution fails if that API has no definition.
 */
package app.di

import app.data.NotificationSourceApi
import kotlin.jvm.internal.Lambda
import notifications.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NotificationRepositoryScopedDefinition : Lambda<NotificationRepository>(2), Function2<Scope,
    ParametersHolder, NotificationRepository> {
  /**
   * The source API is the only input, as for FactoryNotificationRepositoryDefinition.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): NotificationRepository = NotificationRepository(scope.get(NotificationSourceApi::class, null, null))

  companion object {
    // The class holds no state, so this single shared instance serves all calls.
    val instance: NotificationRepositoryScopedDefinition = NotificationRepositoryScopedDefinition()
  }
}
