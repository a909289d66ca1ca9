/*
 * Reacts to each pair of optional configuration and library list. When a configuration is present
 * and exactly one library exists, that library is selected, its login URL fetch is started and the
 * configuration is handled. In every case the state is then rebuilt from the list through
 * handleLibraries.
 */
package velvitro.reader_kotlin.ui.authentication.login

import androidx.lifecycle.viewModelScope
import config.Configuration as Configuration2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import velvitro.reader.domain.ClientLibrary

internal class LibrariesCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Pair<Configuration2?, List<ClientLibrary>>> {
        override suspend fun emit(value: Pair<Configuration2?, List<ClientLibrary>>) {
            val (config, libraries) = value
            config?.let {
                // If there is only one library, set it automatically
                if (libraries.size == 1) {
                    // Must be set before the fetch below, which reads _selectedLibrary.
                    viewModel._selectedLibrary = libraries[0]
                    // Launched in its own coroutine, so this emission does not wait for the URL
                    // fetch to finish.
                    viewModel.viewModelScope.launch {
                        viewModel.fetchExternalLoginUrl()
                    }
                    viewModel.handleConfiguration(config, viewModel._selectedLibrary)
                }
            }

            viewModel._state.update { currentState ->
                viewModel.handleLibraries(currentState, libraries)
            }
        }
    }
