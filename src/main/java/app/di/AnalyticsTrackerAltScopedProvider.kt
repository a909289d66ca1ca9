/*
 * Supplies an AnalyticsTracker built on the ApiService found in the given Koin scope.
 */
package app.di

import app.data.ApiService
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker

internal object AnalyticsTrackerAltScopedProvider : Lambda<AnalyticsTracker>(2), Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, it: ParametersHolder): AnalyticsTracker {
        // Both nulls mean no qualifier and no parameters.
        return AnalyticsTracker(scope.get<ApiService>(null, null))
    }
}
