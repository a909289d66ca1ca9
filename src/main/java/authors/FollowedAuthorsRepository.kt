package authors

import app.data.ReaderApi
import hg.FollowedAuthor

/** The authors the user follows on the platform. */
class FollowedAuthorsRepository(private val api: ReaderApi) {

    suspend fun getFollowedAuthors(userId: String): List<FollowedAuthor> = api.getFollowedAuthors(userId)

    /** Stops following the authors; gives the authors still followed. */
    suspend fun unfollow(userId: String, names: List<String>): List<FollowedAuthor> =
        api.unfollowAuthors(userId, names.joinToString("|"))
}
