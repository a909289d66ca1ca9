package uo

import repository.FilterRepository

/** Keeps a number in the preferences store. */
class StoreIntByKey(private val preferences: FilterRepository) {
    fun execute(key: String, value: Int) = preferences.putInt(key, value)
}
