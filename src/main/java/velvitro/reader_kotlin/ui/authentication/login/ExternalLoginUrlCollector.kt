/*
 * Stores each emitted external login URL on the view model, so a later emission overwrites an
 * earlier one.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

internal class ExternalLoginUrlCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<String> {
        override suspend fun emit(userData: String) {
            viewModel._externalLoginUrl = userData
        }
    }
