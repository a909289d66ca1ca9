package velvitro.reader.domain.login

/** The tokens of a login session; expiresIn is in seconds. */
data class RefreshToken(
    val tokenType: String? = null,
    val accessToken: String = "",
    val expiresIn: Long = 0,
    val refreshToken: String = "",
    val idToken: String = ""
)
