/*
 * Submits the sign-up form through the RegisterService passed to register and exposes the outcome
 * as a StateFlow of State. The state is Sending while the call blocks on an IO thread. It then
 * becomes CodeSent, with the email and message from the answer, or Error, with a message parsed
 * from the exception.
 */
package velvitro.reader_kotlin.ui.singup.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parsing.ErrorMessageParser
import velvitro.reader.signUp.model.network.RegisterService

/** The sign-up request: the filled form goes to the library, which mails a code to confirm it. */
class SignUpViewModel(private val uiDispatcher: CoroutineDispatcher) : ViewModel() {

    sealed class State {
        object Form : State()
        object Sending : State()
        data class CodeSent(val email: String, val message: String) : State()
        data class Error(val message: String?) : State()
    }

    private val _state = MutableStateFlow<State>(State.Form)
    val state: StateFlow<State> get() = _state

    /**
     * The service is a parameter of each call rather than a field, so every call may use a
     * different service.
     */
    fun register(service: RegisterService, fields: Map<String, String>) {
        _state.value = State.Sending
        viewModelScope.launch(uiDispatcher) {
            _state.value = try {
                // toBlocking().value() waits for the single answer, so the call runs on
                // Dispatchers.IO. A failure is thrown from here and caught below.
                val answer = withContext(Dispatchers.IO) { service.register(fields).toBlocking().value() }
                // Missing keys become empty strings; for example, an answer without "email" gives
                // CodeSent with "" as its email.
                State.CodeSent(answer["email"].orEmpty(), answer["message"].orEmpty())
            } catch (e: Exception) {
                State.Error(ErrorMessageParser.messageOf(e))
            }
        }
    }
}
