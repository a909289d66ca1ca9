package sync

import app.data.ReaderSyncService

/** Work that exchanges the reader's data with the server. */
class SyncWorker(private val readerSyncService: ReaderSyncService)
