package domain

import app.data.NotificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How many of the notifications kept on the device are unread. */
class NotificationCountRepository(private val dao: NotificationDao) {
    suspend fun unreadCount(): Int = withContext(Dispatchers.IO) { dao.countUnread() }
}
