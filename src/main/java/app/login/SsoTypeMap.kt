/*
 * Maps a client library's SSO type names to the names sent when logging in.
 */
package app.login

object SsoTypeMap {
    val ssoTypes = mapOf(
        "OAUTH" to "OAUTH2",
        "SIR" to "SAML2",
        "CAS" to "CAS",
        "CUSTOM_SSO" to "CUSTOM_SSO"
    )
}
