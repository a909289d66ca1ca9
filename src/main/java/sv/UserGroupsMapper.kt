package sv

import ah.UserGroups
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

/** The patron's groups as the account and groups screens show them. */
fun UserGroups.toUserGroupsUi(): UserGroupsUi =
    UserGroupsUi(groups.map { UserGroupUi(it.id, it.name) }, subGroups.map { UserGroupUi(it.id, it.name) })
