/*
 * Maps lists and their records from the userlists types to the UI models and back; text the
 * platform leaves missing becomes an empty string.
 */
package lists

import userlists.UserList
import userlists.UserListItem
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

fun UserListItem.toUi() = UserListItemUi(recordId, title.orEmpty(), author.orEmpty(), coverUrl.orEmpty(), format.orEmpty())

fun UserList.toUi() = UserListsUi(id, name, description.orEmpty(), coverIndex, items.map { it.toUi() }, own, followed)

/**
 * The caller gives the position, because the UI item carries none: the toUi mapping above drops
 * it.
 */
fun UserListItemUi.toItem(position: Int) = UserListItem(recordId, title, author, coverUrl, format, position)
