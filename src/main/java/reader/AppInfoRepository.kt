/*
 * Reads what the More menu shows. Logo and configuration values come synchronously from the
 * session; notifications and groups are suspend calls to the settings API for the session's user.
 */
package reader

import ah.UserGroups
import app.data.PatronSettingsApi
import session.SessionGateway

/** What the More menu shows of the patron and their library. */
class AppInfoRepository(
    private val api: PatronSettingsApi,
    private val session: SessionGateway
) {
    fun logo(): String = session.getClientLibrary().logo

    fun customerType(): String = session.getConfiguration()?.profile?.type.orEmpty()

    fun bookClubName(): String = session.getConfiguration()?.drawerTitle.orEmpty()

    /**
     * A response without a "count" entry counts as 0.
     */
    suspend fun unreadNotifications(): Int = api.getUnreadNotifications(session.getUserId())[COUNT] ?: 0

    suspend fun userGroups(): UserGroups = api.getGroups(session.getUserId())

    private companion object {
        const val COUNT = "count"
    }
}
