/*
 * Copies each emitted client library's logo and name into the drawer state.
 */
package velvitro.reader_kotlin.ui.main.drawer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import velvitro.reader.domain.ClientLibrary

internal class LibraryCollector(private val viewModel: DrawerViewModel) :
    FlowCollector<ClientLibrary> {
    override suspend fun emit(value: ClientLibrary) {
        emitLibrary(value)
    }

    suspend fun emitLibrary(library: ClientLibrary) {
        // Both fields change in one update, so an observer never sees a new logo with the old
        // library name.
        viewModel._state.update {
            it.copy(
                logoUrl = library.logo,
                clientLibraryName = library.name
            )
        }
    }
}
