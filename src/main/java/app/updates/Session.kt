package app.updates

/** The date (yyyy/MM/dd) of the last in-app update check, "" before the first. */
interface Session {
    val lastUpdate: String
}
