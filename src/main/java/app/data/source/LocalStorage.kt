/*
 * Sends the platform's login calls through a private Retrofit interface. Each login variant posts
 * form fields to a full URL built from a library domain and returns the LoginOtk answer. Logout
 * posts to the URL of the library stored in the session. Device activation and registration use
 * relative paths resolved against the shared Retrofit base URL.
 */
package app.data.source

import network.RetrofitProvider
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import session.SessionGateway
import velvitro.reader.domain.device.Device
import velvitro.reader.domain.device.DeviceRegistration
import velvitro.reader.domain.login.LoginOtk

/**
 * The platform's login API: log in to a library (user and password, its own custom login, or an
 * external SSO login), log out, and activate and register this device.
 */
class LocalStorage(private val session: SessionGateway) {

    private interface Api {
        @FormUrlEncoded
        @POST
        suspend fun login(@Url url: String, @FieldMap fields: Map<String, String>): LoginOtk

        @FormUrlEncoded
        @POST
        suspend fun logout(@Url url: String, @FieldMap fields: Map<String, String>)

        @POST("activations/")
        suspend fun activate(@Body device: Device): Device

        @POST("registrations")
        suspend fun register(@Body registration: DeviceRegistration)
    }

    /**
     * Created on first use from the RetrofitProvider instance, so construction itself makes no
     * network setup.
     */
    private val api: Api by lazy { RetrofitProvider.getInstance().getRetrofit().create(Api::class.java) }

    suspend fun loginRemote(
        encodedUsername: String,
        encodedPassword: String,
        passwordUncoded: String?,
        selectedDomain: String,
        selectedMirror: Int?
    ): LoginOtk {
        val fields = mutableMapOf("username" to encodedUsername, "password" to encodedPassword)
        // The optional fields are added only when they are non-null; otherwise the form carries
        // only username and password.
        passwordUncoded?.let { fields["passwordUncoded"] = it }
        // The mirror is sent as its decimal text, so 3 becomes "3".
        selectedMirror?.let { fields["mirror"] = it.toString() }
        // For a domain D the request goes to D/opac/api/v2/login.
        return api.login("$selectedDomain/opac/api/v2/login", fields)
    }

    /**
     * The library's own login sends its four values as form fields to D/opac/api/v2/login/sso.
     */
    suspend fun loginWaldo(loginId: String, signature: String, base: String, username: String, selectedDomain: String): LoginOtk =
        api.login(
            "$selectedDomain/opac/api/v2/login/sso",
            mapOf("loginId" to loginId, "signature" to signature, "base" to base, "username" to username)
        )

    /** Ends an SSO login: the query of the SSO callback goes to the library with the client id. */
    suspend fun externalLogin(url: String, ssoType: String, query: Map<String, String>, clientId: String): LoginOtk =
        api.login("$url/opac/api/v2/login/external?type=$ssoType&client=$clientId", query)

    /**
     * Sends the one-time key and token as form fields; logout() below posts the same URL with an
     * empty form.
     */
    suspend fun logoutRemote(otkCode: String, token: String) =
        api.logout(logoutUrl(), mapOf("otk" to otkCode, "token" to token))

    suspend fun logout() = api.logout(logoutUrl(), emptyMap())

    suspend fun activateDevice(device: Device): Device = api.activate(device)

    suspend fun registerDevice(registration: DeviceRegistration) = api.register(registration)

    /**
     * Reads the stored library each time it is called, so a logout goes to whichever library the
     * session holds at that moment.
     */
    private fun logoutUrl() = session.getClientLibrary().url + "/opac/api/v2/logout"
}
