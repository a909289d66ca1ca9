package notifications

import app.data.NotificationApi

/** Built by NotificationApiRepositoryDefinition over the notification API; nothing reads it. */
class NotificationApiRepository(private val apiService: NotificationApi)
