package invitations

import app.data.InvitationsApi

/** Accepts an invitation that another reader of the library (its address) sent. */
class AcceptInvitationUseCase(private val api: InvitationsApi) {
    suspend operator fun invoke(libraryUrl: String, invitation: Invitation): Invitation =
        api.accept(InvitationsRepository.guestsUrl(libraryUrl) + "/${invitation.id}/accept")
}
