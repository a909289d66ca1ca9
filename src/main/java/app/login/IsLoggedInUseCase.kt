/*
 * Reports login state as whether the repository has a custom login field.
 */
package app.login

import app.data.AuthenticationRepository

class IsLoggedInUseCase(private val repository: AuthenticationRepository) {
    fun isLoggedIn() = repository.hasCustomLoginField()
}
