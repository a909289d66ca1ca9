/*
 * Records the EVENT_OTK_UNAVAILABLE event, then hands the error to handleLoginError.
 */
package velvitro.reader_kotlin.ui.authentication.login

fun LoginViewModel.ExternalLoginErrorHandler(e: Throwable) {
            analytics.trackEvent("EVENT_OTK_UNAVAILABLE")
            handleLoginError(e)
        }
