/*
 * Creates a NotificationDataSource for Koin from the FcmApiService resolved in the calling scope
 * with no qualifier or parameters; Koin throws when none is defined.
 */
package app.di

import data.FcmApiService
import kotlin.jvm.internal.Lambda
import notifications.NotificationDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NotificationDataSourceScopedDefinition : Lambda<NotificationDataSource>(2), Function2<Scope,
    ParametersHolder, NotificationDataSource> {
  /**
   * NotificationDataSource and NotificationRepository both take an FcmApiService, looked up the
   * same way.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): NotificationDataSource = NotificationDataSource(scope.get(FcmApiService::class, null, null))

  companion object {
    // One stateless instance, reused by every resolution of this definition.
    val instance: NotificationDataSourceScopedDefinition = NotificationDataSourceScopedDefinition()
  }
}
