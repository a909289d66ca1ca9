/*
 * Sends a password recovery request for a user name or email and exposes its progress as a
 * StateFlow of State. Blank input sets EmptyUser and sends nothing. Otherwise the state moves to
 * Loading, then to Sent with the service's message, or to Error with the message
 * ErrorMessageParser derives from the exception.
 */
package velvitro.reader_kotlin.ui.recoverPassword.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.password.PasswordService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import parsing.ErrorMessageParser

/** A reader who forgot the password asks the library, with the user name or email, for a new one. */
class RecoverPasswordViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val passwordService: PasswordService,
) : ViewModel() {

    sealed class State {
        object Idle : State()
        object Loading : State()
        object EmptyUser : State()
        data class Sent(val message: String) : State()
        data class Error(val message: String?) : State()
    }

    /**
     * A StateFlow keeps only its latest value, so a collector that starts late sees the current
     * state, not the states before it.
     */
    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> get() = _state

    fun recover(user: String) {
        if (user.isBlank()) {
            _state.value = State.EmptyUser
            return
        }
        // Set before the launch so the progress shows at once, before the request returns.
        _state.value = State.Loading
        viewModelScope.launch(uiDispatcher) {
            _state.value = try {
                // Only the trimmed input is sent; for example, "  reader " goes out as "reader".
                State.Sent(passwordService.recoverPassword(user.trim()))
            } catch (e: Exception) {
                // Any Exception ends in Error. The parsed message may be null, and the screen then
                // shows its own text instead.
                State.Error(ErrorMessageParser.messageOf(e))
            }
        }
    }
}
