package repositories

import app.password.PasswordService

/** Changes the logged-in reader's password. */
class PasswordRepository(private val service: PasswordService) {
    /**
     * Passes the change straight to the service, so its result or exception reaches the caller
     * unchanged.
     */
    suspend fun changePassword(userId: String, currentPassword: String, newPassword: String) =
        service.changePassword(userId, currentPassword, newPassword)
}
