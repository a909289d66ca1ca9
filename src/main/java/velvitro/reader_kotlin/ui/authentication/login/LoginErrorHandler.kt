/*
 * Logs the EVENT_OTK_UNAVAILABLE analytics event, then delegates the error to handleLoginError.
 */
package velvitro.reader_kotlin.ui.authentication.login

fun LoginViewModel.LoginErrorHandler(e: Throwable) {
            analytics.trackEvent("EVENT_OTK_UNAVAILABLE")
            handleLoginError(e)
        }
