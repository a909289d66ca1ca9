package app.di

import data.FcmApiService
import kotlin.jvm.internal.Lambda
import notifications.NotificationDataSource

internal class ScopedDefinition18 : Lambda<NotificationDataSource>(2), Function2<oy.a_2,
    ly.a_2, NotificationDataSource> {
  /**
   * NotificationDataSource and NotificationRepository both take an FcmApiService, looked up the
   * same way.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): NotificationDataSource = NotificationDataSource(`$this$scoped`.f(FcmApiService::class, null, null))

  companion object {
    val instance: ScopedDefinition18 = ScopedDefinition18()
  }
}
