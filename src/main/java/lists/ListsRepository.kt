/*
 * Passes calls through to ReaderApi for the user's own and followed lists and followed authors,
 * and returns whatever the API returns. Each method forwards its arguments unchanged, except the
 * two that join a list of ids or names into one string.
 */
package lists

import app.data.ReaderApi
import userlists.UserList
import userlists.UserListItem

/**
 * The user's lists on the platform: the own lists and the followed ones, and creating, changing
 * and deleting own lists.
 */
class ListsRepository(private val api: ReaderApi) {

    suspend fun getOwnLists(userId: String): List<UserList> = api.getUserLists(userId)

    suspend fun getFollowedLists(userId: String): List<UserList> = api.getFollowedLists(userId)

    suspend fun createList(userId: String, name: String, description: String, coverIndex: Int, recordId: String?): UserList =
        api.createList(userId, name, description, coverIndex, recordId)

    suspend fun updateList(userId: String, listId: Int, name: String, description: String, coverIndex: Int): UserList =
        api.updateList(userId, listId, name, description, coverIndex)

    suspend fun deleteList(userId: String, listId: Int): UserList = api.deleteList(userId, listId)

    suspend fun addRecord(userId: String, listId: Int, recordId: String): UserList =
        api.addListItems(userId, listId, recordId)

    /**
     * Record ids travel as one comma-joined string, so ["r1", "r2"] becomes "r1,r2" and an empty
     * list gives an empty string.
     */
    suspend fun removeRecords(userId: String, listId: Int, recordIds: List<String>): UserList =
        api.removeListItems(userId, listId, recordIds.joinToString(","))

    suspend fun getFollowedAuthors(userId: String): List<hg.FollowedAuthor> = api.getFollowedAuthors(userId)

    /**
     * Author names are joined with "|" rather than commas, so ["A", "B"] becomes "A|B".
     */
    suspend fun unfollowAuthors(userId: String, names: List<String>): List<hg.FollowedAuthor> =
        api.unfollowAuthors(userId, names.joinToString("|"))
}
