package sync

import app.data.ReaderSyncService

/** The exchange of the reader's data with the server. */
class ReaderSyncRepository(private val readerSyncService: ReaderSyncService)
