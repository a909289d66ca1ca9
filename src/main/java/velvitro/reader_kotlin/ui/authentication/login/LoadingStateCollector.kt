/*
 * Copies each emitted Boolean into the state's loadingSession flag, leaving isLoading and all
 * other fields as they were.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadingStateCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Boolean> {
        override suspend fun emit(isLoading: Boolean) {
            viewModel._state.update { currentState ->
                currentState.copy(loadingSession = isLoading)
            }
        }
    }
