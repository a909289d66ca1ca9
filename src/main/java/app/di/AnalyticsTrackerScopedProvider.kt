/*
 * Creates an AnalyticsTracker around the ApiService resolved from the scope, in the same way as
 * AnalyticsTrackerAltScopedProvider.
 */
package app.di

import app.data.ApiService
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker

/**
 * The arity of two matches Function2.
 */
internal object AnalyticsTrackerScopedProvider : Lambda<AnalyticsTracker>(2), Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: Scope, it: ParametersHolder): AnalyticsTracker {
        return AnalyticsTracker(scope.get<ApiService>(null, null))
    }
}
