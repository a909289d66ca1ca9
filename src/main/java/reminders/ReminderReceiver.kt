/*
 * Handles the broadcast that a reminder's alarm sends. It finds the reminder by the id in the
 * intent, in the preferences-backed store, and stops when the reminder is missing or turned off.
 * Otherwise it posts a notification that opens the main activity. It then asks ReminderScheduler
 * for the reminder's next time, so each alarm sets the one after it.
 */
package reminders

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import es.velvitro.paulchartres.R
import repository.FilterRepository

/**
 * Gets a reminder's alarm: shows the reminder as a notification that opens the app, and sets the
 * reminder's next time. A reminder that was deleted or turned off meanwhile shows nothing.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as 0, and ReminderRepository.save numbers reminders from 1, so no
        // reminder has id 0 and nothing is shown.
        val reminder = ReminderRepository(FilterRepository(context)).find(intent.getIntExtra(EXTRA_ID, 0))
        if (reminder == null || !reminder.isEnabled) return
        show(context, reminder)
        // Rescheduling comes after showing and only for a reminder that is on, so a deleted or
        // disabled reminder gets no further alarm and its chain of alarms stops here.
        ReminderScheduler(context).schedule(reminder)
    }

    @SuppressLint("MissingPermission")
    private fun show(context: Context, reminder: ReminderItem) {
        val manager = NotificationManagerCompat.from(context)
        // Notification channels exist only from Android O, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(
                CHANNEL, context.getString(R.string.READING_REMINDERS_TITLE), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from a receiver, outside
        // any activity.
        val open = Intent().setClassName(context, MAIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The reminder's id is both the PendingIntent request code and the notification id, so
        // each reminder gets its own tap intent, and a new notification for a reminder replaces
        // the last one it posted.
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.i_reminder_notification)
            .setContentTitle(context.getString(R.string.READING_REMINDERS_TITLE))
            .setContentText(reminder.title.ifEmpty { context.getString(R.string.READING_REMINDER_TEXT) })
            .setContentIntent(PendingIntent.getActivity(context, reminder.id, open, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // Without the patron's leave to notify (POST_NOTIFICATIONS), nothing shows.
        if (manager.areNotificationsEnabled()) manager.notify(NOTIFICATION_TAG, reminder.id, notification)
    }

    companion object {
        const val EXTRA_ID = "reminder_id"
        private const val CHANNEL = "reading_reminders"
        private const val NOTIFICATION_TAG = "reminder"
        private const val MAIN_ACTIVITY = "velvitro.reader_kotlin.ui.main.MainActivity"
    }
}
