package domain

import app.data.NotificationApi
import app.data.NotificationDao
import app.data.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.FilterRepository

/**
 * The patron's inbox: the platform's copy, kept on the device so that it shows without a
 * connection, and the deletions, made on the platform first and then on the device.
 */
class NotificationListRepository(
    private val api: NotificationApi,
    private val dao: NotificationDao,
    private val preferences: FilterRepository,
) {
    /** The platform's notifications, newest first; the ones kept when the platform can't be reached. */
    suspend fun getNotifications(): List<NotificationEntity> {
        val remote = runCatching { api.getNotifications(preferences.userId) }
        return withContext(Dispatchers.IO) {
            remote.onSuccess { dao.replaceAll(it) }
            dao.getAll()
        }
    }

    suspend fun delete(ids: List<String>) {
        api.delete(preferences.userId, ids)
        withContext(Dispatchers.IO) { dao.delete(ids) }
    }

    suspend fun deleteAll() {
        api.deleteAll(preferences.userId)
        withContext(Dispatchers.IO) { dao.deleteAll() }
    }
}
