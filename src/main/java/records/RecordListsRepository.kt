package records

import lists.ListsRepository
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

/** The user's own lists as seen from one record: checked where the record is, at its position. */
class RecordListsRepository(private val lists: ListsRepository) {

    suspend fun getLists(userId: String, recordId: String): List<UserListsDialogUi> =
        lists.getOwnLists(userId).map { list ->
            val position = list.items.indexOfFirst { it.recordId == recordId }
            UserListsDialogUi(list.id, list.name, position >= 0, position.takeIf { it >= 0 })
        }
}
