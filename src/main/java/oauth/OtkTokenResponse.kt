package oauth

import com.google.gson.annotations.SerializedName

/** Answer of the client-credentials token endpoint (expiresIn in seconds). */
class OtkTokenResponse(
    @SerializedName("access_token") val token: String,
    @SerializedName("expires_in") val expiresIn: Long,
)
