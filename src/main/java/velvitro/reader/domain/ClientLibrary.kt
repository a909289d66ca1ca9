package velvitro.reader.domain

/**
 * A library of the platform that the app can log in to, as the server lists it and the session
 * stores it (JSON).
 */
data class ClientLibrary(
    val libraryId: String = "",
    val clientId: String = "",
    val name: String = "",
    val url: String = "",
    val logo: String = "",
    val planType: String = "",
    val sso: SSO? = null
)
