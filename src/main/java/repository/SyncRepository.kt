package repository

import app.data.ReaderSyncService

/** The exchange of the reader's data with the server. */
class SyncRepository(private val apiService: ReaderSyncService)
