package storage

import app.data.StorageApi

/** The patron's storage on the platform, built over its storage API. */
class StorageRepository(private val authApi: StorageApi)
