/*
 * Hands a configuration to the repository's save and returns the resulting Flow of Unit unchanged.
 */
package app.login

import config.Configuration
import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow

class SaveConfigurationUseCase(private val repository: NotificationSourceApi) {
    fun saveConfiguration(configuration: Configuration): Flow<Unit> {
        return repository.saveConfiguration(configuration)
    }
}
