package notifications

import app.data.NotificationSourceApi

/** Built by NotificationsRepositoryScopedServiceProvider over the platform's source API; nothing reads it. */
class NotificationsRepository(private val sourceApi: NotificationSourceApi)
