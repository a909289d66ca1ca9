package notifications

import app.data.NotificationSourceApi
import config.Configuration
import kotlinx.coroutines.flow.Flow

/** The configuration of the patron's library as the device keeps it (the drawer's titles come from it). */
class NotificationRepository(private val repository: NotificationSourceApi) {
    fun execute(): Flow<Configuration?> = repository.getStoredSession()
}
