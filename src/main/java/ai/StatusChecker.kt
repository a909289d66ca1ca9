package ai

import java.util.concurrent.ConcurrentHashMap

/**
 * The patron's loans as last heard from the platform, by record id (with the issue id of a
 * periodical, "123_7"): whether a title is on loan now.
 */
class StatusChecker {

    /** The key of the patron's loan of the record, or null when it is not on loan. */
    fun getLoan(recordId: String): String? = loans[recordId]

    companion object {
        private val loans = ConcurrentHashMap<String, String>()

        /** Replaces what is known of the patron's loans: record id to loan key. */
        fun update(current: Map<String, String>) {
            loans.clear()
            loans.putAll(current)
        }
    }
}
