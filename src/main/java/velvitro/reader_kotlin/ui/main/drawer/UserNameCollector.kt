/*
 * Writes each emitted user name into the drawer state's user field, replacing the previous value.
 */
package velvitro.reader_kotlin.ui.main.drawer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UserNameCollector(private val viewModel: DrawerViewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        emitUserName(value)
    }

    suspend fun emitUserName(user: String) {
        viewModel._state.update { it.copy(user = user) }
    }
}
