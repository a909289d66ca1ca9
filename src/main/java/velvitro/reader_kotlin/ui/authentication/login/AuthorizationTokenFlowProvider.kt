/*
 * Returns the login view model's client token source as is, straight from getToken().
 */
package velvitro.reader_kotlin.ui.authentication.login

internal fun LoginViewModel.fetchAuthorizationToken() = getClientAuthorizationToken.getToken()
