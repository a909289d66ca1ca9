package notifications

import data.FcmApiService

/** Built by ScopedDefinition18 over the push registration API; nothing reads it. */
class NotificationDataSource(private val api: FcmApiService)
