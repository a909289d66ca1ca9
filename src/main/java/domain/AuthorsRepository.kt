package domain

import app.data.AuthenticationRepository

/** Clears what is kept of the user on the device, keeping the account and library settings. */
class AuthorsRepository(private val authenticationRepository: AuthenticationRepository) {
    fun clear() = authenticationRepository.refreshSession()
}
