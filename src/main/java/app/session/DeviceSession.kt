package app.session

import app.data.ApiService
import app.data.NotificationSourceApi

/**
 * This device's session: the platform APIs it talks to and the device id it was built with
 * (read once, when DeviceSessionFactory builds it).
 */
class DeviceSession(
    private val api: ApiService,
    private val notifications: NotificationSourceApi,
    val deviceId: String,
)
