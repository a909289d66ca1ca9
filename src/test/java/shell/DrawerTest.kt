/*
 * Runs the main screen in a large landscape configuration, where a drawer is shown. The test
 * clicks each drawer item and records where it led: either the resource name of a new navigation
 * destination or the class of a started activity. It then requires every item to lead somewhere
 * different.
 */
package shell

import android.view.ViewGroup
import android.widget.TextView
import es.velvitro.paulchartres.R
import logintest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import testing.MainScreen
import testing.visibleViews
import velvitro.reader_kotlin.ui.custom.views.DrawerItem

/** On a wide screen the drawer stands beside the screens, in place of the bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1024dp-h768dp-large-land")
class DrawerTest {

    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun eachItemOfTheDrawerOpensItsScreen() {
        val (main, host) = MainScreen().let { it.main to it.host }
        val drawer = main.requireViewById<ViewGroup>(R.id.drawer_container)
        // The drawer's items are added after start, so the test waits for children before reading
        // them.
        awaitMain { drawer.childCount > 0 }
        // The drawer shows who is logged in.
        awaitMain { visibleViews(drawer, TextView::class.java).any { it.text == "Ada Reader" } }

        val items = visibleViews(drawer, DrawerItem::class.java)
        // At least five items must be found, so that an almost empty drawer cannot pass the
        // distinctness check.
        assertTrue(items.size >= 5)
        val opened = items.map { item ->
            val before = host.navController.currentDestination?.id
            item.performClick()
            // Waits until either the destination id has changed or an activity start is queued.
            // peek leaves the intent in place for the next line to take.
            awaitMain { host.navController.currentDestination?.id != before || shadowOf(main).peekNextStartedActivity() != null }
            // A started activity wins; otherwise the destination's resource entry name is used.
            // Taking the intent removes it, so it is not seen again for the next item.
            shadowOf(main).nextStartedActivity?.component?.shortClassName ?: main.resources.getResourceEntryName(host.navController.currentDestination!!.id)
        }
        println("The drawer opens: $opened")
        // A distinct count equal to the item count means no two items opened the same screen or
        // activity.
        assertEquals(items.size, opened.distinct().size)
    }
}
