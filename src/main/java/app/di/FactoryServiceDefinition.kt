/*
 * Builds a FactoryService from the NotificationApi resolved in the given scope, giving Koin a
 * definition in its Scope-receiver function shape.
 */
package app.di

import app.data.NotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.FactoryService

internal object FactoryServiceDefinition : Function2<Scope, ParametersHolder, FactoryService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = FactoryService(
        scope.get(NotificationApi::class, null, null)
    )
}
