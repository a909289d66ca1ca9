/*
 * Wraps the scope's NotificationDao in a NotificationCache, resolving the DAO by type with no
 * qualifier; any ParametersHolder contents are ignored.
 */
package app.di

import app.data.NotificationDao
import app.main.NotificationCache
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationCacheDefinition : Lambda<NotificationCache>(2), Function2<Scope, ParametersHolder,
    NotificationCache> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      NotificationCache(scope.get(NotificationDao::class, null, null))
}
