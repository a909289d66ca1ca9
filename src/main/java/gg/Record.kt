package gg

/**
 * A record as the history screen weighs the button it offers: its access, its copies and licences
 * (availability) and, for a periodical, its issue.
 */
data class Record(
    val id: String = "",
    val issueId: String? = null,
    val isPeriodical: Boolean = false,
    val format: Format? = null,
    val accessType: String? = null,
    val isOpenAccess: Boolean? = null,
    val availability: Availability? = null,
) {
    /** The record's format; "RSS" for a periodical fed by RSS. */
    data class Format(val type: String = "")

    /** Copies and licences of the record, and the users waiting for it. */
    data class Availability(
        val totalCopies: Int = 0,
        val totalLicenses: Int = 0,
        val availableCopies: Int = 0,
        val holdQueue: List<String>? = null,
    )
}
