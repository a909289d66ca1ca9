package domain

import app.data.NotificationApi
import app.data.NotificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.FilterRepository

/** Whether the patron has read their notifications, on the platform and on the device. */
class NotificationStateRepository(
    private val api: NotificationApi,
    private val dao: NotificationDao,
    private val preferences: FilterRepository,
) {
    suspend fun markRead(id: String) {
        api.markRead(preferences.userId, id)
        withContext(Dispatchers.IO) { dao.markRead(id) }
    }

    suspend fun markAllRead() {
        api.markAllRead(preferences.userId)
        withContext(Dispatchers.IO) { dao.markAllRead() }
    }
}
