package velvitro.reader.domain.login

import com.google.gson.annotations.SerializedName

/** The answer of the platform to a login: the session, the user and the tokens. */
data class LoginOtk(
    val session: String = "",
    val id: String? = null,
    val externalId: String = "",
    val name: String = "",
    val lastLogin: Long = 0,
    val locale: String = "",
    val idToken: String? = null,
    @SerializedName("refreshToken")
    val mRefreshToken: String = "",
    val termsAccepted: Boolean = false,
    val email: String? = null
)
