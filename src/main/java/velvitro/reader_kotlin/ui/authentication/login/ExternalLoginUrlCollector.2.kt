package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class ExternalLoginUrlCollector (private val viewModel : LoginViewModel):FlowCollector<String>{
    override suspend fun emit(value: String) {
        // Each emitted URL overwrites the previous one, so only the latest is kept.
        viewModel._externalLoginUrl = value
    }
}
