/*
 * Runs InvitationsViewModel for two users against the stub server. Each user's view model gets a
 * Retrofit built for that user, a FakeSession whose client library points at the stub library, and
 * a repository on the Robolectric application. The owner starts with nothing, sends an invite and
 * resends it, and the stub records one mail per send. A guest who is then added to the stub's
 * users loads, sees the invitation as received and pending, and accepts it, so the server marks it
 * ACCEPTED. The second test fills the allowance and checks that one more invite is refused.
 */
package velvitro.reader_kotlin.ui.user

import app.data.InvitationsApi
import invitations.AcceptInvitationUseCase
import invitations.GetInvitationsUseCase
import invitations.InvitationsRepository
import kotlinx.coroutines.Dispatchers
import logintest.FakeSession
import logintest.awaitMain
import logintest.retrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LoginData
import stubserver.StubServer
import stubserver.login
import velvitro.reader.domain.ClientLibrary
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel.UiState

@RunWith(RobolectricTestRunner::class)
class InvitationsViewModelTest {

    private val server = StubServer().start()

    private fun viewModelOf(user: LoginData.User): InvitationsViewModel {
        val api = server.retrofit(user).create(InvitationsApi::class.java)
        val session = FakeSession(mapOf("getClientLibrary" to ClientLibrary(url = "${server.login.host}/lib/1")))
        val repository = InvitationsRepository(RuntimeEnvironment.getApplication(), session.gateway, api)
        return InvitationsViewModel(Dispatchers.Main, GetInvitationsUseCase(api), AcceptInvitationUseCase(api), repository)
            .apply { maxInvitations = maxNumberInvitations }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aReaderInvitesAGuestWhoAcceptsIt() {
        val owner = viewModelOf(server.login.users[0])
        owner.loadData()
        // Empty after loading means the owner has no invitations yet.
        awaitMain { owner.viewState.value == UiState.Empty }

        owner.invite("guest@example.org")
        awaitMain { owner.showInvitationSentOk.value != null }
        assertEquals(listOf("guest@example.org"), owner.invitations.value.map { it.email })
        owner.resend(owner.invitations.value[0])
        awaitMain { owner.showForwardInvitationOk.value != null }
        // The same address twice: once for the invite and once for the resend.
        assertEquals(listOf("guest@example.org", "guest@example.org"), server.login.mails)

        val guestUser = LoginData.User("1", "guest", "pass1234", "Guest", "guest@example.org")
        // The guest is added to the stub's users so its requests are answered as a known user.
        server.login.users += guestUser
        val guest = viewModelOf(guestUser)
        guest.loadData()
        awaitMain { guest.viewState.value == UiState.Content }
        val received = guest.invitations.value.single()
        // On the guest's side the invitation must be both received and still pending.
        assertTrue(received.received && received.pending)
        guest.accept(received)
        awaitMain { !guest.invitations.value.single().pending }
        // The stub holds one invitation, and accepting it changed its status on the server.
        assertEquals("ACCEPTED", server.login.invitations.single()["status"])
    }

    @Test
    fun noMoreInvitationsThanAllowed() {
        val owner = viewModelOf(server.login.users[0])
        owner.loadData()
        awaitMain { owner.viewState.value == UiState.Empty }
        // Each invite is awaited before the next, so the list grows by exactly one per turn: the
        // first turn waits for one item.
        repeat(owner.maxNumberInvitations) { i ->
            owner.invite("guest$i@example.org")
            awaitMain { owner.invitations.value.size == i + 1 }
        }
        owner.invite("one.more@example.org")
        // The extra invite raises an error event that is still unhandled, and the server keeps
        // only the allowed number of invitations.
        assertNotNull(owner.showInvitationSentError.value?.getContentIfNotHandled())
        assertEquals(owner.maxNumberInvitations, server.login.invitations.size)
    }
}
