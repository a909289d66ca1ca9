package app.data

import app.model.GuestEmailList
import invitations.Invitation
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** A library's guest invitations of the logged-in reader (addresses are the library's). */
interface InvitationsApi {
    @GET
    suspend fun getInvitations(@Url url: String): List<Invitation>

    @POST
    suspend fun sendInvitations(@Url url: String, @Body guests: GuestEmailList): List<Invitation>

    /** Sends a pending invitation again (url of the invitation + "/resend"). */
    @POST
    suspend fun resend(@Url url: String): Invitation

    /** Accepts an invitation received (url of the invitation + "/accept"). */
    @POST
    suspend fun accept(@Url url: String): Invitation
}
