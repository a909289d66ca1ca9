package app.di

import data.FcmApiService
import kotlin.jvm.internal.Lambda
import notifications.NotificationRepository

internal class ScopedDefinition9 : Lambda<NotificationRepository>(2), Function2<oy.a_2,
    ly.a_2, NotificationRepository> {
  /**
   * FcmApiService is the only input, and ScopedDefinition18 builds NotificationDataSource from it
   * too.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): NotificationRepository = NotificationRepository(`$this$scoped`.f(FcmApiService::class, null, null))

  companion object {
    val instance: ScopedDefinition9 = ScopedDefinition9()
  }
}
