/*
 * Checks the three password fields in a fixed order and, if they pass, sends the change to the
 * password repository. Results go out through stateUI: a Validation state names the first rule
 * that failed, Loading covers the request, and Saved or ServerError ends it.
 */
package velvitro.reader_kotlin.ui.changepassword.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.FieldValidators
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repositories.PasswordRepository
import repository.UserRepository
import parsing.ErrorMessageParser

/**
 * The change of the reader's password: the current one, the new one and its confirmation are
 * checked, then the library stores the new one.
 */
class ChangePasswordViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val passwordRepository: PasswordRepository,
) : ViewModel() {

    /**
     * ChangeFailed is the error for a new password equal to the current one.
     */
    sealed class PasswordError {
        object EmptyPassword : PasswordError()
        object InvalidFormat : PasswordError()
        object Mismatch : PasswordError()
        object ChangeFailed : PasswordError()
    }

    sealed class StateUi {
        object Idle : StateUi()
        object Loading : StateUi()
        object Saved : StateUi()
        data class Validation(val error: PasswordError) : StateUi()
        data class ServerError(val message: String?) : StateUi()
    }

    private val _stateUI = MutableStateFlow<StateUi>(StateUi.Idle)
    val stateUI: StateFlow<StateUi> get() = _stateUI

    /**
     * currentFromLogin, when given (the login that asks for a new password), stands for the
     * current password that the form does not ask for again.
     */
    fun savePassword(current: String, newPassword: String, confirmation: String, currentFromLogin: String?) {
        val currentPassword = currentFromLogin ?: current
        // The first matching case wins. An empty current field gives EmptyPassword even when the
        // new password also has a bad format, and a differing confirmation gives Mismatch before
        // the new password is compared with the current one.
        val error = when {
            currentPassword.isEmpty() || newPassword.isEmpty() || confirmation.isEmpty() -> PasswordError.EmptyPassword
            !FieldValidators.isValidPassword(newPassword) -> PasswordError.InvalidFormat
            newPassword != confirmation -> PasswordError.Mismatch
            newPassword == currentPassword -> PasswordError.ChangeFailed
            else -> null
        }
        if (error != null) {
            _stateUI.value = StateUi.Validation(error)
            return
        }
        _stateUI.value = StateUi.Loading
        viewModelScope.launch(uiDispatcher) {
            // Any exception, from the user id lookup or from the change, ends as ServerError with
            // the parsed message, which may be null.
            _stateUI.value = try {
                passwordRepository.changePassword(userRepository.getUserId(), currentPassword, newPassword)
                StateUi.Saved
            } catch (e: Exception) {
                StateUi.ServerError(ErrorMessageParser.messageOf(e))
            }
        }
    }
}
