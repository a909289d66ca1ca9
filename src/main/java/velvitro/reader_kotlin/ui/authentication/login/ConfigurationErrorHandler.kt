/*
 * Catch handler for configuration flows: any error is dropped and nothing further is emitted.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.Configuration as Configuration2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Configuration2>.ConfigurationErrorHandler(e: Throwable) {
        // Errors are ignored
    }
