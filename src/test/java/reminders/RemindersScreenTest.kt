/*
 * Drives the reminders list and its add screen inside the AppTesting host activity. The test opens
 * the reminder destination, fills in and saves the add form, then checks the list row and the
 * single alarm on the shadow AlarmManager. idleUntil runs the main looper between steps so that
 * each navigation and list update has taken effect before the next check.
 */
package reminders

import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import testing.AppTesting
import testing.ShellTesting.idleUntil
import velvitro.reader_kotlin.ui.reminder.views.ReminderFragment
import velvitro.reader_kotlin.ui.reminder.views.SettingsAddReminderFragment

/** The reading reminders' screen as the app shows it, in the main screen's graph. */
@RunWith(RobolectricTestRunner::class)
class RemindersScreenTest {

    private val host = Robolectric.buildActivity(AppTesting.Host::class.java).setup().get()

    /**
     * Ends the Koin context after each test so it isn't left behind for the next one.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun aReminderAddedFromTheListIsShownThereAndSet() {
        val navHost = host.open(R.id.reminderFragment)
        host.view<View>(R.id.add_button).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is SettingsAddReminderFragment }
        host.view<EditText>(R.id.reminder_name).setText("Evening")
        (host.view<ViewGroup>(R.id.days_of_week)).getChildAt(0).performClick() // Monday
        host.view<View>(R.id.save_button).performClick()

        // Saving is expected to navigate back to the list, which then needs its own wait for its
        // single row to bind.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ReminderFragment }
        val list = host.view<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount == 1 }
        assertEquals("Evening - Mon", list.getChildAt(0).findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals(1, shadowOf(host.application.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }
}
