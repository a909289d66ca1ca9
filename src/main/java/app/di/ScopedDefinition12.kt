package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition12 : Lambda<AnalyticsTracker>(2), Function2<Scope,
    ParametersHolder, AnalyticsTracker> {
  /**
   * AnalyticsTracker takes the UserDataSource result, and ScopedDefinition21 performs the
   * identical construction.
   */
  override operator fun invoke(
    `$this$scoped`: Scope,
    it: ParametersHolder,
  ): AnalyticsTracker = AnalyticsTracker(`$this$scoped`.get(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition12 = ScopedDefinition12()
  }
}
