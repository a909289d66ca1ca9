package lists

import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/** One list as a whole: following or unfollowing it, and deleting an own list. */
class ListRepository(private val dataSource: ListsRemoteDataSource, private val lists: ListsRepository) {

    suspend fun follow(userId: String, listId: Int, follow: Boolean): UserListsUi =
        dataSource.follow(userId, listId, follow).toUi()

    suspend fun delete(userId: String, listId: Int) {
        lists.deleteList(userId, listId)
    }
}
