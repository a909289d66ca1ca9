package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * Sets on the device's AlarmManager the next time each reminder that is on rings, and cancels
 * the alarms of the ones that are off or gone. When an alarm goes off, ReminderReceiver shows the
 * reminder and sets its next time.
 */
class ReminderScheduler(private val context: Context) {
    private val alarms = context.getSystemService(AlarmManager::class.java)!!

    fun schedule(reminder: ReminderItem, now: Long = System.currentTimeMillis()) {
        if (!reminder.isEnabled) return cancel(reminder.id)
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime(reminder, now), intent(reminder.id))
    }

    fun cancel(id: Int) = alarms.cancel(intent(id))

    fun scheduleAll(reminders: List<ReminderItem>) = reminders.forEach { schedule(it) }

    private fun intent(id: Int): PendingIntent = PendingIntent.getBroadcast(
        context, id,
        Intent(context, ReminderReceiver::class.java).putExtra(ReminderReceiver.EXTRA_ID, id),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    companion object {
        /** The first time after now at the reminder's hour and minute on one of its days. */
        fun nextTime(reminder: ReminderItem, now: Long): Long {
            val at = Calendar.getInstance().apply { timeInMillis = reminder.time }
            val next = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, at.get(Calendar.MINUTE))
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            while (next.timeInMillis <= now ||
                (reminder.days.isNotEmpty() && next.get(Calendar.DAY_OF_WEEK) !in reminder.days)) {
                next.add(Calendar.DAY_OF_MONTH, 1)
            }
            return next.timeInMillis
        }
    }
}
