/*
 * Fetches and stores the external login URL, and does nothing when the selected library has no
 * sso.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.catch

internal suspend fun LoginViewModel.fetchExternalLoginUrl() {
            if (_selectedLibrary.sso != null) {
                // An empty redirect URI falls back to the external login callback; a failure is
                // swallowed, which leaves the stored URL unchanged.
                getExternalLoginUrlUseCase.getLoginUrl(
                    _selectedLibrary, loginConfiguration.externalLoginRedirectUri.ifEmpty { loginConfiguration.externalLoginCallback }).catch { error ->
                    ExternalLoginUrlErrorHandler(error)
                }.collect(ExternalLoginUrlCollector(this))
            }
        }
