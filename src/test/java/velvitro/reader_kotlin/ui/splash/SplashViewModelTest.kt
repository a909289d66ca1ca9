/*
 * Checks where SplashViewModel sends the reader at start, using the Koin graph the app itself
 * started (GlobalContext) and a stub server. stateAfterStart asks Koin for the view model, calls
 * allRequest(true), waits until the state leaves IdleState and returns that first state. There are
 * three cases: without a session the login is required, a stored refresh token logs straight in,
 * and a stopped server counts as logged out.
 */
package velvitro.reader_kotlin.ui.splash

import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import session.SessionGateway
import stubserver.StubServer
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel.SplashViewState

/** Where the splash sends the reader, from the app's own Koin (VelvitroApp) and the stub server. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val server = StubServer().start()
    /**
     * GlobalContext.get() throws unless Koin is already started when the test instance is built.
     */
    private val koin = GlobalContext.get()

    @After
    fun stop() = server.stop()

    private fun stateAfterStart(): SplashViewState {
        val viewModel = koin.get<SplashViewModel>()
        viewModel.allRequest(true)
        // Only the first state after idle is returned, so a state that passed by later would go
        // unchecked.
        awaitMain { viewModel.viewState.value != SplashViewState.IdleState }
        return viewModel.viewState.value
    }

    @Test
    fun withoutASessionTheLoginIsRequired() {
        assertEquals(SplashViewState.LoginRequiredState, stateAfterStart())
    }

    @Test
    fun aStoredRefreshTokenLogsStraightIn() {
        // The token is stored through the gateway from the same graph that the view model is built
        // from.
        koin.get<SessionGateway>().setRefreshToken("refresh-1")
        assertEquals(SplashViewState.LoggedInState, stateAfterStart())
    }

    @Test
    fun aFailedLibraryRequestCountsAsLoggedOut() {
        // With the server gone the library request fails, and the reader is treated as logged out
        // rather than sent to login.
        server.stop()
        assertEquals(SplashViewState.LoggedOutState, stateAfterStart())
    }
}
