/*
 * Pairs the stored configuration with the client library list, emitting a fresh pair whenever
 * either source emits.
 */
package app.login

import app.data.NotificationSourceApi
import config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import velvitro.reader.domain.ClientLibrary

class GetLoginInformationUseCase(
    private val repository: NotificationSourceApi
) {
    /**
     * Both catch blocks drop errors without emitting, so a failing source ends the flow and no
     * pair is produced.
     */
    fun getLoginInformation(): Flow<Pair<Configuration, List<ClientLibrary>>> =
        repository.getStoredSession().catch { e ->
            e.message
        }.combine(repository.getLibraries()) { configuration, libraries ->
            Pair(configuration, libraries)
        }.catch { e ->
            e.message
        }
}
