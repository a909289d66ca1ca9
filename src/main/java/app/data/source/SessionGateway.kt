package app.data.source

import config.ServerConfiguration
import gg.Patron
import gg.UserProfile
import repository.FilterRepository
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk

/**
 * The login's view of the stored session, as properties: user, library, tokens and device. It
 * reads and writes the same session and preferences store as the rest of the app.
 */
class SessionGateway(
    private val gateway: session.SessionGateway,
    private val store: FilterRepository
) {
    /** The name the user logs in with. */
    var username: String
        get() = store.getString("username")
        set(value) = store.putString("username", value)

    /** The user's display name. */
    var name: String
        get() = gateway.getUserName()
        set(value) = gateway.setUserName(value)

    var id: String
        get() = gateway.getUserId()
        set(value) = gateway.setUserId(value)

    var externalId: String
        get() = store.getString("externalId")
        set(value) = store.putString("externalId", value)

    var lastLogin: Long
        get() = gateway.getLastLogin()
        set(value) = gateway.setLastLogin(value)

    var idToken: String
        get() = store.getString("idToken")
        set(value) = gateway.setIdToken(value)

    var password: String?
        get() = String(store.getPassword())
        set(value) = gateway.setPassword(value.orEmpty())

    /** The session that the login returned (its one-time key). */
    var session: String
        get() = store.getString("session")
        set(value) = store.putString("session", value)

    val otkCode: String?
        get() = session

    /** The token of the current session: the access token. */
    var sessionToken: String
        get() = store.getAccessToken()
        set(value) = gateway.setAccessToken(value)

    var refreshToken: String
        get() = gateway.getRefreshToken().refreshToken
        set(value) = gateway.setRefreshToken(value)

    var expiration: Long
        get() = store.getExpiration()
        set(value) = store.setExpiration(value)

    var clientLibrary: ClientLibrary
        get() = gateway.getClientLibrary()
        set(value) = gateway.saveLibrary(value)

    var userProfile: UserProfile?
        get() = gateway.getCurrentPatron()
        set(value) = gateway.setProfile(value)

    var serverConfiguration: ServerConfiguration?
        get() = gateway.getStoredConfiguration()
        set(value) = gateway.saveServerConfiguration(value)

    var ssoUrl: String
        get() = store.getString("ssoUrl")
        set(value) = store.putString("ssoUrl", value)

    var deviceId: String
        get() = store.getString("deviceId")
        set(value) = store.putString("deviceId", value)

    var deviceName: String
        get() = store.getString("deviceName")
        set(value) = store.putString("deviceName", value)

    /** The mirror of the library chosen at login, null when none was. */
    var customerId: Int?
        get() = store.getInt("customerId").takeIf { it != 0 }
        set(value) = if (value == null) store.removeKey("customerId") else store.putInt("customerId", value)

    val clientSecret: String
        get() = store.getAccountSecret()

    /** Keeps the login's answer, and the patron it names, whose data the account shows. */
    fun saveLogin(otk: LoginOtk) {
        gateway.saveLoginResponse(otk)
        gateway.savePatron(Patron(otk.id.orEmpty(), otk.name, otk.email))
    }

    /** The signature of a custom login: the hash of user name, login id and the API secret. */
    fun buildAuthHeader(username: String, loginId: String): String = gateway.buildLoginHash(username, loginId)

    fun clearSession() = gateway.clearSession()

    fun clearUserData() = gateway.clearUserData()
}
