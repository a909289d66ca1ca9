package uo

import repository.FilterRepository

/** Keeps whether the settings changed here are still to be sent to the platform. */
class SetPendingSettings(private val preferences: FilterRepository) {
    fun execute(pending: Boolean) = preferences.putBoolean(KEY, pending)

    companion object {
        const val KEY = "pending_settings"
    }
}
