/*
 * Decides whether the retrieve token needs refreshing and runs the refresh, either as a Flow or
 * through callbacks. invoke collects retrieveTokenIfNeeded on a blocking call and routes errors to
 * onError and each emitted Boolean to onSuccess.
 */
package app.login

import app.data.NotificationSourceApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UpdateRetrieveTokenUseCase(private val repository: NotificationSourceApi) {

    fun retrieveTokenIfNeeded(needTokenToAuth: Boolean): Flow<Boolean> {
        // A refresh happens only when a retrieve token exists and either the caller requires it or
        // its expiration, compared with the current epoch milliseconds, has passed; otherwise a
        // single false is emitted.
        return if (repository.hasRetrieveToken()
                && (needTokenToAuth || (repository.getRetrieveTokenExpiration() < System.currentTimeMillis()))) {
            repository.retrieveToken()
        } else {
            flowOf(false)
        }
    }

    fun invoke(needTokenToAuth: Boolean, onSuccess: (Boolean) -> Unit, onError: () -> Unit) {
        // Blocks the caller until the token refresh has been collected
        runBlocking {
            launch {
                retrieveTokenIfNeeded(needTokenToAuth).catch { onError() }.collect { isEmptyTokenSuccessfully -> onSuccess(isEmptyTokenSuccessfully) }
            }
        }
    }
}
