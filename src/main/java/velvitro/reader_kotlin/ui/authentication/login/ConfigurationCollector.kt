/*
 * Forwards each emitted configuration to the view model, paired with whichever library is selected
 * at the moment that value arrives.
 */
package velvitro.reader_kotlin.ui.authentication.login

import config.Configuration as Configuration2
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigurationCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Configuration2> {
        override suspend fun emit(configuration: Configuration2) {
            viewModel.handleConfiguration(configuration, viewModel._selectedLibrary)
        }
    }
