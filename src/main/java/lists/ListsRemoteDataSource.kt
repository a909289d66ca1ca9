package lists

import app.data.ReaderApi
import userlists.UserList

/** One list on the platform, whoever owns it: read it, and follow or unfollow it. */
class ListsRemoteDataSource(private val api: ReaderApi) {

    suspend fun getList(userId: String, listId: Int): UserList = api.getList(userId, listId)

    suspend fun follow(userId: String, listId: Int, follow: Boolean): UserList =
        if (follow) api.followList(userId, listId) else api.unfollowList(userId, listId)
}
