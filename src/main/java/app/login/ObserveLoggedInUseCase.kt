/*
 * Exposes the repository's logged-in state as a Flow of Booleans, unchanged.
 */
package app.login

import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow

class ObserveLoggedInUseCase(private val repository: NotificationSourceApi) {
    fun observeLoggedIn(): Flow<Boolean> = repository.isLoggedIn()
}
