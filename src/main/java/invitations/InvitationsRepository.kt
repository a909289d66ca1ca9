/*
 * Reads the library address, the guest limit and the school flag anew from the session and the
 * resources on each access. Invitations are sent and resent through the guests endpoint that
 * guestsUrl builds, and the use cases call the same function, so all of them address one path.
 */
package invitations

import android.content.Context
import app.data.InvitationsApi
import app.model.GuestEmailList
import es.velvitro.paulchartres.R
import ng.GuestProfileType
import session.SessionGateway

/**
 * The reader's guests: how many the build allows, whether they are pupils (school libraries),
 * and the invitations sent to them.
 */
class InvitationsRepository(
    private val context: Context,
    private val session: SessionGateway,
    private val api: InvitationsApi,
) {
    val libraryUrl: String get() = session.getClientLibrary().url

    val maxInvitations: Int get() = context.resources.getInteger(R.integer.max_guest_invitations)

    /**
     * False when no configuration or no school profile is stored, since the chain then compares
     * null with the SCHOOL name.
     */
    val isSchool: Boolean
        get() = session.getConfiguration()?.getProfileSchool()?.schoolType == GuestProfileType.SCHOOL.toString()

    suspend fun invite(email: String): List<Invitation> =
        api.sendInvitations(guestsUrl(libraryUrl), GuestEmailList(listOf(email)))

    suspend fun resend(invitation: Invitation): Invitation =
        api.resend(guestsUrl(libraryUrl) + "/${invitation.id}/resend")

    companion object {
        // Trailing slashes are trimmed first, so an address ending in one or more slashes and one
        // without any give the same URL, with a single slash before opac.
        fun guestsUrl(libraryUrl: String) = libraryUrl.trimEnd('/') + "/opac/api/v2/guests"
    }
}
