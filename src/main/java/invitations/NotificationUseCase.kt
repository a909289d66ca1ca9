package invitations

import app.data.NotificationApi

/** Built by ScopedProviderT over the notification API; nothing runs it. */
class NotificationUseCase(private val api: NotificationApi)
