/*
 * Hands a client library to the repository's save and returns that Flow of Unit as is.
 */
package app.login

import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

class SaveClientLibraryUseCase(private val repository: NotificationSourceApi) {

    fun saveClientLibrary(clientLibrary: ClientLibrary): Flow<Unit> = repository.saveClientLibrary(clientLibrary)
}
