/*
 * Forwards each emission of menu visibility flags into the drawer state, replacing the whole
 * itemsVisibility value rather than merging single flags.
 */
package velvitro.reader_kotlin.ui.main.drawer

import menu.DrawerMenuFlags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ItemsVisibilityCollector(private val viewModel: DrawerViewModel) :
    FlowCollector<DrawerMenuFlags> {
    override suspend fun emit(value: DrawerMenuFlags) {
        emitItemsVisibility(value)
    }

    suspend fun emitItemsVisibility(itemsVisibility: DrawerMenuFlags) {
        viewModel._state.update { it.copy(itemsVisibility = itemsVisibility) }
    }
}
