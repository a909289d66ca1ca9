package invitations

import app.data.NotificationApi

/** Built by NotificationUseCaseScopedProvider over the notification API; nothing runs it. */
class NotificationUseCase(private val api: NotificationApi)
