/*
 * Resolves the ApiService, aliased here as UserDataSource, from the Koin scope with a null
 * qualifier and null parameters, and wraps it in a new AnalyticsTracker.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda

internal class AnalyticsTrackerScopedDefinition : Lambda<AnalyticsTracker>(2), Function2<Scope,
    ParametersHolder, AnalyticsTracker> {
  /**
   * AnalyticsTracker takes the UserDataSource result, and AnalyticsTrackerAltScopedDefinition
   * performs the identical construction.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): AnalyticsTracker = AnalyticsTracker(scope.get(UserDataSource::class, null, null))

  companion object {
    // One shared instance is enough because the definition holds no state.
    val instance: AnalyticsTrackerScopedDefinition = AnalyticsTrackerScopedDefinition()
  }
}
