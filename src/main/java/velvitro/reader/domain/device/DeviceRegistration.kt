package velvitro.reader.domain.device

import com.google.gson.annotations.SerializedName

/**
 * Registration of this installation for a reader, so that the platform can reach it; it carries
 * the session token of the login that made it.
 */
data class DeviceRegistration(
    @SerializedName("uniqueDeviceId") val uniqueDeviceId: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("externalAuthId") val externalAuthId: String? = null,
    @SerializedName("internalAuthId") val internalAuthId: String? = null,
) {
    @SerializedName("sessionToken")
    var sessionToken: String? = null
        private set

    fun attachSessionToken(token: String?) {
        sessionToken = token
    }
}
