package services

import app.data.NotificationApi

/** Built by FactoryServiceDefinition over the notification API. */
class FactoryService(val api: NotificationApi)
