/*
 * Supplies Koin with a factory that builds an AnalyticsTracker from the ApiService the calling
 * scope resolves, with no qualifier or parameters.
 */
package app.di

import analytics.AnalyticsTracker
import app.data.ApiService
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

private object AnalyticsTrackerProvider :
    Lambda<AnalyticsTracker>(2),
    Function2<OwnerScope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): AnalyticsTracker =
        AnalyticsTracker(scope.get(ApiService::class, null, null))
}
