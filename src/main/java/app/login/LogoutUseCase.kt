/*
 * Logs out by delegating the call directly to the repository.
 */
package app.login

import app.data.NotificationSourceApi

class LogoutUseCase(private val repository: NotificationSourceApi) {
    fun logout() = repository.logout()
}
