package uo

import repository.FilterRepository

/** A flag kept in the preferences store, or the default when none is kept. */
class GetBooleanByKey(private val preferences: FilterRepository) {
    fun execute(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)
}
