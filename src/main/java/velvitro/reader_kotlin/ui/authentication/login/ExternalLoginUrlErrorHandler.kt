/*
 * Catch handler for the external login URL flow that ignores every error.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.ExternalLoginUrlErrorHandler(e: Throwable) {
        // Errors are ignored
    }
