package notifications

import data.FcmApiService

/** Built by NotificationDataSourceScopedDefinition over the push registration API; nothing reads it. */
class NotificationDataSource(private val api: FcmApiService)
