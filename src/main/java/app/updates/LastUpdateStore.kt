package app.updates

/** Keeps the date (yyyy/MM/dd) of the last in-app update check. */
interface LastUpdateStore {
    fun saveLastUpdate(date: String)
}
