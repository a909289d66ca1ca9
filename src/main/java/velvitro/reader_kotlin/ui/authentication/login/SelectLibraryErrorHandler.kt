/*
 * Writes a failure's text into the view model's error state, copying every other field unchanged.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.update

internal fun LoginViewModel.handleSelectLibraryError(
    error: Throwable
) {
    // Uses localizedMessage when message is null; that value may still be null.
    _errorState.update {
        it.copy(
            error = LoginViewModel.ErrorMessage(
                error.message ?: error.localizedMessage
            )
        )
    }
}
