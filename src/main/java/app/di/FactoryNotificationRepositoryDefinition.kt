package app.di

import app.data.NotificationSourceApi
import notifications.NotificationRepository

/**
 * Builds a new NotificationRepository on every invoke; the object holds no state.
 */
internal object FactoryNotificationRepositoryDefinition :
    Function2<oy.a_2, ly.a_2, NotificationRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = NotificationRepository(
        scope.f(NotificationSourceApi::class, null, null)
    )
}
