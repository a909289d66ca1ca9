/*
 * Turns each emitted UserGroups into the drawer's group state: a UI model plus a flag for whether
 * the user belongs to anything.
 */
package velvitro.reader_kotlin.ui.main.drawer

import ah.UserGroups
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import sv.toUserGroupsUi

internal class UserGroupsCollector(private val viewModel: DrawerViewModel) :
    FlowCollector<UserGroups> {
    override suspend fun emit(value: UserGroups) {
        emitUserGroups(value)
    }

    suspend fun emitUserGroups(value: UserGroups) {
        viewModel._state.update {
            // userHasGroups is true when either list has entries; for example, no groups but one
            // sub-group still gives true.
            it.copy(
                userHasGroups = value.groups.isNotEmpty() || value.subGroups.isNotEmpty(),
                userGroups = value.toUserGroupsUi()
            )
        }
    }
}
