package app.password

import app.data.ApiService
import kotlinx.coroutines.flow.first
import network.RetrofitProvider
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The library's password services: a new password for a reader who forgot theirs, and a change. */
class PasswordService(private val api: ApiService) {

    internal interface PasswordApi {
        @POST
        suspend fun recover(@Url url: String, @Body request: Map<String, String>): Map<String, String>

        @POST
        suspend fun change(@Url url: String, @Body request: Map<String, String>): Map<String, String>
    }

    private val service: PasswordApi by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(PasswordApi::class.java)
    }

    private suspend fun libraryUrl() = api.observeClientLibrary().first().url.trimEnd('/')

    /** Asks the library to send the reader (a user name or email) how to set a new password; its answer. */
    suspend fun recoverPassword(user: String): String =
        service.recover(libraryUrl() + "/opac/api/v2/password/recover", mapOf("user" to user))["message"].orEmpty()

    suspend fun changePassword(userId: String, currentPassword: String, newPassword: String) {
        service.change(
            libraryUrl() + "/opac/api/v2/password",
            mapOf("userId" to userId, "currentPassword" to currentPassword, "newPassword" to newPassword)
        )
    }
}
