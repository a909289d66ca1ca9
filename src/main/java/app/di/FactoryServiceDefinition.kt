package app.di

import app.data.NotificationApi
import services.FactoryService

/**
 * Builds a new FactoryService on every invoke; the object holds no state.
 */
internal object FactoryServiceDefinition : Function2<oy.a_2, ly.a_2, FactoryService> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = FactoryService(
        scope.f(NotificationApi::class, null, null)
    )
}
