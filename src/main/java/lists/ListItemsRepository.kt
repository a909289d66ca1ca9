package lists

import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/** The records of an own list. */
class ListItemsRepository(private val lists: ListsRepository) {

    /** Removes the records and returns the list as it is now. */
    suspend fun remove(userId: String, listId: Int, recordIds: List<String>): UserListsUi =
        lists.removeRecords(userId, listId, recordIds).toUi()
}
