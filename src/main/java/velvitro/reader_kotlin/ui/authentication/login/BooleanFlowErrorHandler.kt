/*
 * Catch handler for Boolean flows that drops every error without emitting anything.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.BooleanFlowErrorHandler(e: Throwable) {
        // Errors are ignored
    }
