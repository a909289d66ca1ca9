/*
 * Runs the real inbox screen in a host activity for logged-in patron "p1" against the stub server.
 * The list shows the server's three notification subjects. Clicking one opens its detail with the
 * full text, and the server then records that notification as read.
 */
package notifications

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import stubserver.shell
import testing.AppTesting
import testing.ShellTesting.idleUntil
import velvitro.reader_kotlin.ui.notification.views.NotificationContentFragment

/** The notifications' inbox as the app shows it, in the main screen's graph. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {

    private val server = StubServer().start()
    private val koin = AppTesting.loggedIn("p1")
    private val host = Robolectric.buildActivity(AppTesting.Host::class.java).setup().get()

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theInboxListsThePatronsNotificationsAndOpensOneReadingIt() {
        val navHost = host.open(R.id.notificationFragment)
        val list = host.view<RecyclerView>(R.id.notification_recycler_view)
        // The rows arrive asynchronously, so the test waits for all three before reading their
        // subjects.
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Your hold is ready", "A loan expires soon", "Welcome to your library"),
            (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.subject_text)!!.text.toString() })

        // Clicks the second row, the one whose notification (id n2) is expected to turn read on
        // the server below.
        list.getChildAt(1).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is NotificationContentFragment }
        idleUntil { host.findViewById<TextView>(R.id.content_text)?.text?.isNotEmpty() == true }
        assertEquals("Your loan ends in two days. Renew it to keep reading.", host.view<TextView>(R.id.content_text).text.toString().trim())
        // The read flag reaches the server after the detail opens, so this waits for it instead of
        // asserting once.
        idleUntil { server.shell.notifications.getValue("p1").first { it["id"] == "n2" }["read"] == true }
    }
}
