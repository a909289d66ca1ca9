/*
 * Handles a successful external login by clearing the loading flag and then setting a navigation
 * event to the main screen. The emitted token's contents are never read, so every emission leads
 * to the same navigation.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.LoginOtk

internal class ExternalLoginOtkCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<LoginOtk> {
        override suspend fun emit(otk: LoginOtk) {
            // Update state and navigate to main
            viewModel._state.update { currentState ->
                currentState.copy(isLoading = false)
            }
            viewModel._navigationState.value = LoginViewModel.LoginEvent(LoginAction.MAIN)
        }
    }
