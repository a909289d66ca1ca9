package app.data

import android.content.Context
import config.Configuration as Configuration2
import es.velvitro.paulchartres.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import session.SessionGateway
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.logIn.model.models.LoginSession

/**
 * The platform and the libraries as the login sees them: the list of libraries, each library's
 * configuration and external login page, and the stored session (configuration, chosen library,
 * login state and refresh token).
 */
class NotificationSourceApi(
    private val context: Context,
    retrofit: Retrofit,
    private val session: SessionGateway,
) {
    internal interface Service {
        @GET
        suspend fun libraries(@Url url: String): List<ClientLibrary>

        @GET
        suspend fun configuration(@Url url: String): Configuration2

        @GET
        suspend fun loginUrl(@Url url: String, @Query("type") type: String, @Query("callback") callback: String): LoginUrl

        @POST
        suspend fun refresh(@Url url: String, @Query("client") client: String, @Query("refresh_token") token: String): LoginSession
    }

    internal class LoginUrl(val url: String)

    private val service = retrofit.create(Service::class.java)

    private val platformUrl: String get() = context.getString(R.string.BASE_URL)

    /** The stored configuration, else the platform's default one. */
    fun getStoredSession(): Flow<Configuration2> = flow {
        emit(session.getConfiguration() ?: service.configuration(platformUrl + "configuration"))
    }

    /** The platform's libraries, kept for later starts. */
    fun getLibraries(): Flow<List<ClientLibrary>> = flow {
        val libraries = service.libraries(platformUrl + "libraries")
        session.saveClientLibraries(libraries)
        emit(libraries)
    }

    /** The configuration of the library at url (the chosen library's when url is empty). */
    fun getSession(url: String): Flow<Configuration2> = flow {
        emit(service.configuration(libraryUrl(url) + "/opac/api/v2/configuration"))
    }

    /** The page where the reader logs in to the library with its single sign-on. */
    fun getLoginUrl(ssoType: String, url: String, callback: String): Flow<String> = flow {
        emit(service.loginUrl(libraryUrl(url) + "/opac/api/v2/login/external/url", ssoType, callback).url)
    }

    fun saveClientLibrary(clientLibrary: ClientLibrary): Flow<Unit> = flow {
        session.saveLibrary(clientLibrary)
        session.setBaseUrl(clientLibrary.url.trimEnd('/'))
        emit(Unit)
    }

    fun saveConfiguration(configuration: Configuration2): Flow<Unit> = flow {
        session.setConfiguration(configuration)
        emit(Unit)
    }

    fun isLoggedIn(): Flow<Boolean> = flow {
        emit(session.hasCredentials())
    }

    /** Forgets the session of this device. */
    fun logout(): Flow<Unit> = flow {
        session.clearSession()
        session.clearUserData()
        emit(Unit)
    }

    fun hasRetrieveToken(): Boolean = !session.getRefreshToken().refreshToken.isNullOrEmpty()

    fun getRetrieveTokenExpiration(): Long = session.getRefreshToken().expiresIn

    /** Renews the login session with its refresh token; true once the new one is stored. */
    fun retrieveToken(): Flow<Boolean> = flow {
        val renewed = service.refresh(
            libraryUrl("") + "/opac/api/v2/login/external/refresh", "app",
            session.getRefreshToken().refreshToken.orEmpty()
        )
        session.saveRefreshToken(renewed.toRefreshToken())
        emit(true)
    }

    private fun libraryUrl(url: String) = url.ifEmpty { session.getClientLibrary().url }.trimEnd('/')
}
