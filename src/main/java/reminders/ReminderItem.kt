package reminders

/**
 * A reading reminder: its name, the time of day it rings at (ms; only the hour and minute
 * count), the days of the week it rings on (Calendar.DAY_OF_WEEK values; none means every day)
 * and whether it is on. Ids start at 1.
 */
data class ReminderItem(
    val id: Int,
    val title: String,
    val time: Long,
    val days: List<Int>,
    val isEnabled: Boolean,
)
