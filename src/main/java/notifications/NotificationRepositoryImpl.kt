package notifications

import app.data.NotificationSourceApi

/** Built by NotificationRepositoryImplDefinition over the platform's source API; nothing reads it. */
class NotificationRepositoryImpl(private val remote: NotificationSourceApi)
