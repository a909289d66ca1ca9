package app.di

import analytics.AnalyticsTracker
import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition12 : Lambda<AnalyticsTracker>(2), Function2<oy.a_2,
    ly.a_2, AnalyticsTracker> {
  /**
   * AnalyticsTracker takes the UserDataSource result, and ScopedDefinition21 performs the
   * identical construction.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): AnalyticsTracker = AnalyticsTracker(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition12 = ScopedDefinition12()
  }
}
