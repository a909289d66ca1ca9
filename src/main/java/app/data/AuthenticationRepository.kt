package app.data

import app.data.source.LocalStorage
import local.ReaderConfig
import app.data.source.ServerConfiguration
import app.data.source.SessionGateway
import app.data.source.UserPreferences
import app.util.TitleSlugger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.device.Device
import velvitro.reader.domain.device.DeviceRegistration
import velvitro.reader.domain.login.LoginOtk

/**
 * Class responsible for authenticating the session.
 * @param localFileDataSource : Local store for the session and user info.
 * @param remoteDataSource : Source for retrieving or posting info to/from the server.
 * @param systemDataSource : System data source.
 * @param localDataSource : Local data source that is cleared together with the session.
 * @param resourceDataSource : Resource source for per library settings.
 */
class AuthenticationRepository(
    private val localFileDataSource: SessionGateway,
    private val remoteDataSource: LocalStorage,
    private val systemDataSource: UserPreferences,
    private val localDataSource: ReaderConfig,
    private val resourceDataSource: ServerConfiguration
) {
    /**
     * Cleans up the locally stored info for this user.
     */
    private fun clearCachedData() {
        localFileDataSource.clearSession()
        localDataSource.clearConfig()
        systemDataSource.clearPreferences()
        systemDataSource.clearSettings()
        localFileDataSource.clearUserData()
    }

    /**
     * Clears the cached data while keeping the stored account and library settings.
     */
    fun refreshSession() {
        // Every value the clear below wipes is read first so it can be written back; session and
        // password are not kept.
        val username = localFileDataSource.username
        val otkToken = localFileDataSource.sessionToken
        val clientId = localFileDataSource.ssoUrl
        val clientLibrary = localFileDataSource.clientLibrary
        val userProfile = localFileDataSource.userProfile
        val serverConfig = localFileDataSource.serverConfiguration
        val deviceName = localFileDataSource.deviceName
        val expiration = localFileDataSource.expiration

        // Clearing must come after the reads above and before the writes below, or the restored
        // values would be wiped again.
        clearCachedData()

        localFileDataSource.serverConfiguration = serverConfig
        localFileDataSource.username = username
        localFileDataSource.clientLibrary = clientLibrary
        localFileDataSource.userProfile = userProfile
        localFileDataSource.sessionToken = otkToken
        localFileDataSource.ssoUrl = clientId
        localFileDataSource.deviceName = deviceName
        localFileDataSource.expiration = expiration
    }

    /**
     * Stores the session and the password, and the username when one is given.
     */
    fun storeSession(session: String, password: String, username: String?) {
        localFileDataSource.session = session
        localFileDataSource.password = password
        username?.let { localFileDataSource.username = it }
    }

    /**
     * Activates the device on the server and stores the returned device id
     */
    fun activateDevice(device: Device): Flow<Device> = flow {
        val response = remoteDataSource.activateDevice(device)
        // A null id throws here, so no device id is stored and nothing is emitted; the error
        // reaches the collector.
        localFileDataSource.deviceId = response.id!!
        emit(response)
    }

    /**
     * Performs the external (SSO) login and stores the returned
     * login data
     */
    fun externalLogin(
        clientLibrary: ClientLibrary,
        ssoType: String,
        ssoUrl: String
    ): Flow<LoginOtk> = flow {
        val url = clientLibrary.url
        val query = TitleSlugger.parseQuery(ssoUrl)
        val clientId = resourceDataSource.clientId
        val otk = remoteDataSource.externalLogin(url, ssoType, query, clientId)
        // Runs only after the remote login returns; a cold flow does none of this until collected.
        localFileDataSource.saveLogin(otk)
        localFileDataSource.refreshToken = otk.mRefreshToken
        localFileDataSource.clientLibrary = clientLibrary
        localFileDataSource.ssoUrl = ssoUrl
        emit(otk)
    }

    /**
     * @return whether the library settings have a custom login field
     */
    fun hasCustomLoginField(): Flow<Boolean> = flow {
        emit(resourceDataSource.hasCustomLoginField())
    }

    /**
     * Logs in against the library, using the waldo login when the library has it enabled
     * and the id starts with "waldo_", and stores the returned login data.
     */
    fun login(
        id: String,
        password: String,
        passwordUncoded: String?,
        clientLibrary: ClientLibrary,
        selectedMirror: Int?
    ): Flow<LoginOtk> = flow {
        val loginOtk: LoginOtk =
            if (resourceDataSource.isCustomLoginEnabled() && id.startsWith("waldo_")) {
                val uuid = systemDataSource.loginId
                val signature = localFileDataSource.buildAuthHeader(
                    username = id,
                    loginId = systemDataSource.loginId
                )
                val base = localFileDataSource.clientSecret
                remoteDataSource.loginWaldo(
                    loginId = uuid,
                    signature = signature,
                    base = base,
                    username = id,
                    selectedDomain = clientLibrary.url
                )
            } else {
                remoteDataSource.loginRemote(
                    encodedUsername = id,
                    encodedPassword = password,
                    passwordUncoded = passwordUncoded,
                    selectedDomain = clientLibrary.url,
                    selectedMirror = selectedMirror
                )
            }
        // Nothing is stored unless the login call returns, so a failed login leaves the previous
        // stored login in place.
        localFileDataSource.saveLogin(loginOtk)
        localFileDataSource.refreshToken = loginOtk.mRefreshToken
        localFileDataSource.clientLibrary = clientLibrary
        // The mirror is stored as the customer id, and may be null when no mirror was chosen.
        localFileDataSource.customerId = selectedMirror
        emit(loginOtk)
    }

    /**
     * Logs out this session
     */
    fun logout(): Flow<Unit> = flow {
        if (isAuthenticated()) {
            // Missing values are sent as empty strings so the remote logout is still called; the
            // stored password is sent as the token.
            val otkCode = localFileDataSource.otkCode ?: ""
            val password = localFileDataSource.password ?: ""
            remoteDataSource.logoutRemote(
                otkCode = otkCode,
                token = password
            )
        } else {
            // When not logged in, the logout is done without credentials.
            remoteDataSource.logout()
        }
        emit(Unit)
    }

    /**
     * @return true if the resource data source reports a logged in user, false otherwise.
     */
    fun isAuthenticated(): Boolean {
        return resourceDataSource.isLoggedIn()
    }

    /**
     * Register the device on the backend
     */
    fun registerDevice(registrationDevice: DeviceRegistration): Flow<Unit> = flow {
        // The stored session token is attached before sending, so registration carries the current
        // session.
        registrationDevice.attachSessionToken(localFileDataSource.sessionToken)
        remoteDataSource.registerDevice(registrationDevice)
        emit(Unit)
    }

    /**
     * Stores the user info of the login locally
     */
    fun storeUserInfo(loginInfo: LoginOtk) = flow {
        localFileDataSource.session = loginInfo.session
        localFileDataSource.externalId = loginInfo.externalId
        // A missing id or id token is stored as an empty string; the other fields are stored as
        // given.
        localFileDataSource.id = loginInfo.id ?: ""
        localFileDataSource.lastLogin = loginInfo.lastLogin
        localFileDataSource.name = loginInfo.name
        localFileDataSource.idToken = loginInfo.idToken ?: ""
        emit(Unit)
    }
}
