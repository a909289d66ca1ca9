/*
 * Builds an AnalyticsTracker for dependency injection, taking its ApiService from the given scope
 * on every call and ignoring the parameters argument.
 */
package app.di

import app.data.ApiService
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker

internal object AnalyticsTrackerScopedServiceProvider : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker {
        return AnalyticsTracker(
            api = scope.get<ApiService>()
        )
    }
}
