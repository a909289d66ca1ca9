package reminders

/** The settings of the reading reminders; the reminder screens read none of them. */
class ReminderSettingsRepository
