package gg

/**
 * A title of the reading history as the catalog sees it now: how it may be accessed and how many
 * copies it has, which decides what the history row's button offers.
 */
data class Record(
    val id: String,
    val issueId: String? = null,
    val isPeriodical: Boolean = false,
    val format: Format? = null,
    val accessType: String? = null,
    val isOpenAccess: Boolean? = null,
    val availability: Availability? = null,
) {
    data class Format(val type: String)

    /** holdQueue: the number of patrons waiting, as text; empty or null when nobody waits. */
    data class Availability(
        val totalCopies: Int = 0,
        val totalLicenses: Int = 0,
        val availableCopies: Int? = null,
        val holdQueue: String? = null,
    )
}
