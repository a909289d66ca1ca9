/*
 * Checks the what's-new flow against the shell stub server. ShouldShowWhatsNewUseCase answers true
 * until the view model has loaded the novelties, and the server then records their version as
 * seen. The order of steps matters: the second shouldShow check only holds after
 * server.shell.seenNovelties has caught up with novelties.version, hence the idle wait between the
 * two checks. Closing the view model then sets closeDialog.
 */
package app.whatsnew

import app.data.WhatsNewApi
import es.velvitro.paulchartres.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import novelty.Novelties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.shell
import testing.ShellTesting
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import whatsnew.ShouldShowWhatsNewUseCase

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    private val server: StubServer = ShellTesting.startServer()
    private val service = WhatsNewService(ShellTesting.api(server, WhatsNewApi::class.java))
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theNoveltiesShowUntilThePatronHasSeenThem() = runBlocking {
        val novelties = Novelties(context).getNovelties()
        val shouldShow = ShouldShowWhatsNewUseCase(service)
        assertTrue(shouldShow(novelties).first())

        val viewModel = WhatsNewViewModel(Dispatchers.Main, service)
        // The view model reads the same raw resource that Novelties parsed, so its items must
        // equal the list checked above.
        viewModel.getNovelties(context.resources.openRawResource(R.raw.novelties))
        assertEquals(novelties.items, viewModel.novelties.value)
        ShellTesting.idleUntil { server.shell.seenNovelties == novelties.version }

        assertFalse(shouldShow(novelties).first())
        viewModel.onClose()
        assertEquals(true, viewModel.closeDialog.value)
    }
}
