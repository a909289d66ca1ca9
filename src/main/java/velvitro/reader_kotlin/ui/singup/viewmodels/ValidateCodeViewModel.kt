/*
 * Checks a confirmation code for a library and an email, exposing Idle, Checking, Validated or
 * Error through a StateFlow. Validation runs on an IO thread. Any Exception from it becomes Error,
 * and returning normally is taken as a valid code.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.signup.ValidationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parsing.ErrorMessageParser

/** The code that confirms a new account, as the reader types it from the library's email. */
class ValidateCodeViewModel(
    private val uiDispatcher: CoroutineDispatcher,
    private val validationRepository: ValidationRepository,
) : ViewModel() {

    sealed class State {
        object Idle : State()
        object Checking : State()
        object Validated : State()
        data class Error(val message: String?) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> get() = _state

    fun validate(libraryUrl: String, email: String, code: String) {
        // Set before the launch so the check shows at once. Each call starts a new check.
        _state.value = State.Checking
        viewModelScope.launch(uiDispatcher) {
            _state.value = try {
                // The repository's return value is ignored, and only the absence of an exception
                // leads to Validated. The code is trimmed, so " 1234 " is checked as "1234".
                withContext(Dispatchers.IO) { validationRepository.validate(libraryUrl, email, code.trim()) }
                State.Validated
            } catch (e: Exception) {
                // The parsed message may be null; it is passed on as is for the screen to handle.
                State.Error(ErrorMessageParser.messageOf(e))
            }
        }
    }
}
