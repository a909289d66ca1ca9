package domain

/** The patron's notification settings; the inbox reads none of them. */
class NotificationSettingsRepository
