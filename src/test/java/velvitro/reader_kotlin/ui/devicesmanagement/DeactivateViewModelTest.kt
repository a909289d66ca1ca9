/*
 * Checks DeactivateViewModel when the device list cannot be fetched. The stub server is stopped
 * before getDeviceActive, so the ActivationService call made by DeviceRepository fails, and the
 * view state must end as Finished with success false. deleteUserId must then leave clearUserId as
 * the last call the FakeSession recorded. The session's preset answers supply the client library
 * and the first stub user's id.
 */
package velvitro.reader_kotlin.ui.devicesmanagement

import devices.DeviceRepository
import kotlinx.coroutines.Dispatchers
import logintest.FakeSession
import logintest.awaitMain
import logintest.retrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.login
import velvitro.reader.domain.ClientLibrary
import velvitro.reader_kotlin.data.server.ActivationService
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel.UiState

@RunWith(RobolectricTestRunner::class)
class DeactivateViewModelTest {

    private val server = StubServer().start()
    /**
     * The first user the stub server knows; only its id goes into the session.
     */
    private val user = server.login.users[0]
    private val session = FakeSession(mapOf(
        "getClientLibrary" to ClientLibrary(clientId = "CLIENT-1"),
        "getUserId" to user.id,
    ))

    private fun viewModel() = DeactivateViewModel(
        Dispatchers.Main,
        DeviceRepository(server.retrofit().create(ActivationService::class.java)),
        session.gateway,
    )

    @After
    fun stop() = server.stop()

    @Test
    fun aFailedListIsReportedAndLeavingForgetsTheUser() {
        val viewModel = viewModel()
        // The server is stopped after the view model and its Retrofit service exist, so every
        // request fails.
        server.stop()

        viewModel.getDeviceActive()
        awaitMain { viewModel.viewState.value is UiState.Finished }
        // A failed fetch is reported as a finish with success false, not left hanging.
        assertFalse((viewModel.viewState.value as UiState.Finished).success)

        viewModel.deleteUserId()
        assertEquals("clearUserId", session.calls.last())
    }
}
