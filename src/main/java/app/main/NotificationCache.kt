package app.main

import app.data.NotificationDao

/** The notifications kept on the device. */
class NotificationCache(private val dao: NotificationDao)
