package reminders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import repository.FilterRepository

/** The reading reminders, kept on the device in the preferences store. */
class ReminderRepository(private val preferences: FilterRepository) {

    fun getAll(): List<ReminderItem> =
        preferences.getList<ReminderItem>(KEY, object : TypeToken<List<ReminderItem>>() {}.type).orEmpty()

    fun find(id: Int): ReminderItem? = getAll().firstOrNull { it.id == id }

    /** Replaces the reminder with the same id; one with an unknown id is added with a new id. */
    fun save(reminder: ReminderItem): ReminderItem {
        val all = getAll()
        val saved = if (all.any { it.id == reminder.id }) reminder
        else reminder.copy(id = (all.maxOfOrNull { it.id } ?: 0) + 1)
        store(all.filter { it.id != saved.id } + saved)
        return saved
    }

    fun delete(ids: Collection<Int>) = store(getAll().filter { it.id !in ids })

    private fun store(reminders: List<ReminderItem>) =
        preferences.putString(KEY, Gson().toJson(reminders.sortedBy { it.id }))

    private companion object {
        const val KEY = "reading_reminders"
    }
}
