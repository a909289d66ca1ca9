package reminderedit

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/** The actions of the reading reminders screen (reminderFragment in main_nav_graph). */
class ReminderDirections private constructor() {
    private data class ActionToReminderEdit(private val reminderId: Int) : NavDirections {
        override val actionId: Int = R.id.actionToReminderEdit

        override val arguments: Bundle
            get() = Bundle().apply { putInt("args_reminder_id", reminderId) }
    }

    companion object {
        /** To the screen that edits the reminder with this id, or adds one (-1). */
        fun actionToReminderEdit(reminderId: Int): NavDirections = ActionToReminderEdit(reminderId)
    }
}
