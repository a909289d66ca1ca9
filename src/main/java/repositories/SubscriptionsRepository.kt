package repositories

import app.data.ReaderApi

/** Built by SubscriptionsRepositoryProvider over the platform's reader API; nothing reads it. */
class SubscriptionsRepository(private val api: ReaderApi)
