package notifications

import app.data.ApiService
import app.data.AuthenticationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import network.RetrofitProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Url

/** The reader's account at the library: ending its session there, and deleting it. */
class AccountRepository(
    private val apiService: ApiService,
    private val authenticationRepository: AuthenticationRepository,
) {
    internal interface AccountApi {
        @HTTP(method = "DELETE", hasBody = true)
        suspend fun delete(@Url url: String, @Body params: Map<String, String>): Response<Unit>
    }

    private val api: AccountApi by lazy { RetrofitProvider.getInstance().getRetrofit().create(AccountApi::class.java) }

    fun logout(): Flow<Unit> = authenticationRepository.logout()

    /** Deletes the account (params: what the app tells about this installation). */
    suspend fun deleteAccount(params: Map<String, String>) {
        val library = apiService.observeClientLibrary().first().url.trimEnd('/')
        val response = api.delete("$library/opac/api/v2/account", params + ("userId" to apiService.getUserId()))
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
    }
}
