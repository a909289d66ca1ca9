package uo

import repository.FilterRepository

/** A number kept in the preferences store; 0 when none is kept. */
class GetIntByKey(private val preferences: FilterRepository) {
    fun execute(key: String): Int = preferences.getInt(key)
}
