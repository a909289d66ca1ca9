/*
 * Forwards a session request to the repository; the URL defaults to empty.
 */
package app.login

import app.data.NotificationSourceApi

class GetSessionUseCase(private val repository: NotificationSourceApi) {
    fun getSession(url: String = "") = repository.getSession(url)
}
