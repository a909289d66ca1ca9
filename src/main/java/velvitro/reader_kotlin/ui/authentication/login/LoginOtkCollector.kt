/*
 * Routes a successful credential login. If the configuration requires a password change and the
 * token shows the terms are not accepted, it navigates to the change-password step and carries the
 * current password text. Otherwise it goes to main. Loading is cleared only after the navigation
 * event is set.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.login.LoginOtk

internal class LoginOtkCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<LoginOtk> {
        override suspend fun emit(otk: LoginOtk) {
            if (viewModel._configuration.mustChangePassword && !otk.termsAccepted) {
                viewModel._navigationState.value = LoginViewModel.LoginEvent(LoginAction.CHANGE_PASS,  null, viewModel.passwordText.value)
            } else {
                viewModel._navigationState.value = LoginViewModel.LoginEvent(LoginAction.MAIN)
            }

            viewModel._state.update { currentState ->
                currentState.copy(isLoading = false)
            }
        }
    }
