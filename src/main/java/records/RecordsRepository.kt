package records

import lists.ListsRepository
import userlists.UserListItem

/** Adds a record to an own list and takes it out again; each returns the record as the list holds it. */
class RecordsRepository(private val lists: ListsRepository) {

    suspend fun add(userId: String, listId: Int, recordId: String): UserListItem {
        val list = lists.addRecord(userId, listId, recordId)
        return list.items.firstOrNull { it.recordId == recordId } ?: UserListItem(recordId)
    }

    suspend fun remove(userId: String, listId: Int, recordId: String, position: Int): UserListItem {
        val list = lists.removeRecords(userId, listId, listOf(recordId))
        return UserListItem(recordId, position = position).takeIf { list.items.none { it.recordId == recordId } }
            ?: throw IllegalStateException("The record is still in list $listId")
    }
}
