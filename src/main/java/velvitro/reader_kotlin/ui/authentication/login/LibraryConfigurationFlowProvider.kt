/*
 * Loads the session for the selected library's URL, as it stands when called.
 */
package velvitro.reader_kotlin.ui.authentication.login

internal fun LoginViewModel.loadLibraryConfiguration() = getLibraryConfigurationUseCase.getSession(_selectedLibrary.url)
