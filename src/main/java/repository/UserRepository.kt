package repository

import app.data.ApiService
import kotlinx.coroutines.flow.Flow

/** The logged-in user as the screens ask for it: the stored user id and name. */
class UserRepository(private val api: ApiService) {

    fun getUserId(): String = api.getUserId()

    /** The user id, for callers that use the repository as a function. */
    operator fun invoke(): String = getUserId()

    fun userName(): Flow<String> = api.userName()
}
