package invitations

import app.data.InvitationsApi

/** The invitations that the reader sent and received at the library (its address). */
class GetInvitationsUseCase(private val api: InvitationsApi) {
    suspend operator fun invoke(libraryUrl: String): List<Invitation> =
        api.getInvitations(InvitationsRepository.guestsUrl(libraryUrl))
}
