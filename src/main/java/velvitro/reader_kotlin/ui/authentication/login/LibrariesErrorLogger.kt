/*
 * Prints the library flow's error stack trace and emits nothing, so no state update follows.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.Configuration as Configuration2
import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader.domain.ClientLibrary

internal suspend fun FlowCollector<Pair<Configuration2?, List<ClientLibrary>>>.LibrariesErrorLogger(
        error: Throwable
    ) {
        error.printStackTrace()
    }
