package notifications

import app.data.NotificationSourceApi
import app.login.GetSessionUseCase

/** Built by NotificationSyncUseCaseScopedServiceProvider; nothing runs it. */
class NotificationSyncUseCase(
    private val getSession: GetSessionUseCase,
    private val notificationsRepository: NotificationsRepository,
    private val sourceApi: NotificationSourceApi,
)
