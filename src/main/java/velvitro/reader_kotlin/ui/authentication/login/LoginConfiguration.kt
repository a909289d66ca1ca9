/*
 * Immutable set of login settings: callback, redirect and info address strings, a client id, and
 * switches that adjust login behaviour.
 */
package velvitro.reader_kotlin.ui.authentication.login

data class LoginConfiguration (
    val externalLoginCallback: String,
    val externalLoginRedirectUri: String,
    val accessibilityInfoUrl: String,
    val customClientId: String,
    val isEdutecaRM: Boolean,
    val customRedirectRegister: Boolean,
    val hiddenTermsAndConditions:Boolean,
    val isTestApp: Boolean
)
