/*
 * Tests reading reminders without their UI. The add/edit view model writes through a
 * ReminderRepository backed by FilterRepository. ReminderScheduler sets alarms, which are checked
 * on Robolectric's shadow AlarmManager. ReminderReceiver is called directly to post notifications.
 * The at helper builds every time within one fixed week, so weekday arithmetic compares against
 * known instants.
 */
package reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.FilterRepository
import session.SessionGateway
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemState
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel.UiState
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReadingReminderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = ReminderRepository(FilterRepository(context))
    private val scheduler = ReminderScheduler(context)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * day is a Calendar weekday constant, and SUNDAY is 1, so MONDAY (2) lands one day after the
     * base Sunday. Milliseconds are zeroed so that expected and computed times compare exactly.
     */
    private fun at(day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        set(2024, Calendar.JUNE, 2 + (day - Calendar.SUNDAY), hour, minute, 0) // 2 June 2024 is a Sunday
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun aReminderAddedAndEditedRingsOnItsDaysAndShowsItself() {
        // Every SessionGateway call on this proxy returns null; a method with a primitive return
        // type would throw NullPointerException instead.
        val session = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionGateway::class.java)) { _, _, _ -> null } as SessionGateway
        val viewModel = SettingsAddReminderViewModel(Dispatchers.Main, session, repository, ReminderSettingsRepository())
        // loadData(-1) is the adding case, which reads no stored reminder.
        viewModel.loadData(-1)
        assertEquals(UiState.Adding, viewModel.viewState.value)
        // The name is passed with spaces around it, and the later Loaded state expects "Evening",
        // so it is saved trimmed.
        viewModel.createOrUpdateAlarm(at(Calendar.MONDAY, 21, 30), " Evening ", true, listOf(Calendar.MONDAY), false)
        assertEquals(true, viewModel.isRefresh.value)
        val saved = repository.getAll().single()

        val editor = SettingsAddReminderViewModel(Dispatchers.Main, session, repository, ReminderSettingsRepository())
        // A second view model loads the reminder by its id, so the data must come back from the
        // repository rather than from the first view model's memory.
        editor.loadData(saved.id)
        assertEquals(UiState.Loaded(SettingsAddReminderViewModel.Reminder("Evening", saved.time, listOf(Calendar.MONDAY)), true), editor.viewState.value)
        editor.createOrUpdateAlarm(saved.time, "Night", true, listOf(Calendar.MONDAY, Calendar.FRIDAY), true)
        val edited = repository.getAll().single()
        // The edit keeps the same id and still leaves a single row, so an update replaces the
        // reminder rather than adding one.
        assertEquals(saved.id, edited.id)

        scheduler.schedule(edited)
        assertEquals(1, alarms.scheduledAlarms.size)
        ReminderReceiver().onReceive(context, Intent().putExtra(ReminderReceiver.EXTRA_ID, edited.id))
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Night", shadowOf(shown).contentText)
        // After ringing there is still exactly one alarm, and the notification shows the edited
        // name.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun theNextTimeIsTheFirstOfItsDaysAtItsHourAfterNow() {
        fun next(days: List<Int>, now: Long) =
            ReminderScheduler.nextTime(ReminderItem(1, "", at(Calendar.SUNDAY, 21, 30), days, true), now)
        // With no days, the reminder's hour is used on the next day it hasn't passed: Monday 9:00
        // gives Monday 21:30, and exactly Monday 21:30 counts as passed, so it gives Tuesday.
        assertEquals(at(Calendar.MONDAY, 21, 30), next(emptyList(), at(Calendar.MONDAY, 9, 0)))
        assertEquals(at(Calendar.TUESDAY, 21, 30), next(emptyList(), at(Calendar.MONDAY, 21, 30)))
        // Days need not be sorted: [FRIDAY, MONDAY] at Monday 22:00 gives Friday.
        assertEquals(at(Calendar.FRIDAY, 21, 30), next(listOf(Calendar.FRIDAY, Calendar.MONDAY), at(Calendar.MONDAY, 22, 0)))
        // A lone Monday one minute late wraps a whole week, 7 × 86,400,000 ms.
        assertEquals(at(Calendar.MONDAY, 21, 30) + 7 * 86_400_000L, next(listOf(Calendar.MONDAY), at(Calendar.MONDAY, 21, 31)))
    }

    @Test
    fun aReminderTurnedOffOrDeletedNeitherRingsNorShows() {
        val off = repository.save(ReminderItem(0, "Morning", at(Calendar.MONDAY, 8, 0), emptyList(), true))
        scheduler.schedule(off)
        // Scheduling the saved copy with isEnabled false must cancel the alarm set just before,
        // leaving none.
        scheduler.schedule(repository.save(off.copy(isEnabled = false)))
        assertNull(alarms.nextScheduledAlarm)

        ReminderReceiver().onReceive(context, Intent().putExtra(ReminderReceiver.EXTRA_ID, off.id))
        repository.delete(listOf(off.id))
        // Receiving for the disabled reminder, and again after it is deleted, must neither post a
        // notification nor set an alarm.
        ReminderReceiver().onReceive(context, Intent().putExtra(ReminderReceiver.EXTRA_ID, off.id))
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun aRowNamesItsDaysAfterItsTitle() {
        // The title joins the name and the short day names in weekday order, so [WEDNESDAY,
        // MONDAY] gives "Mon, Wed". An empty name leaves only the days, and no days leaves only
        // the name.
        val state = ReminderItemState()
        state.bind(ReminderItem(1, "Evening", at(Calendar.MONDAY, 21, 30), listOf(Calendar.WEDNESDAY, Calendar.MONDAY), true))
        assertEquals("Evening - Mon, Wed", state.title.value)
        state.bind(ReminderItem(1, "", at(Calendar.MONDAY, 21, 30), listOf(Calendar.SUNDAY), false))
        assertEquals("Sun", state.title.value)
        assertEquals(false, state.enabled.value)
        state.bind(ReminderItem(1, "Daily", at(Calendar.MONDAY, 21, 30), emptyList(), true))
        assertEquals("Daily", state.title.value)
    }
}
