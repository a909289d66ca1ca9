package reader

import app.data.ReaderSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends the annotations and bookmarks made offline to the server and takes the server's ones in
 * return, off the main thread. The flow emits once, when the exchange is done, and fails with
 * the service's error.
 */
class SyncAnnotationsUseCase(private val readerSyncService: ReaderSyncService) {

    operator fun invoke(): Flow<Unit> = flow {
        readerSyncService.syncAnnotations()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
