package loans

import app.history.HistoryItem
import gg.Record

/**
 * A title of the patron's loan history as the platform's API sends it, with what the catalog
 * says of it now: whether the patron has it on loan, and its copies and the patrons waiting for it.
 */
data class HistoryResponse(
    val recordId: String = "",
    val issueId: String? = null,
    val title: String = "",
    val author: String = "",
    val format: String = "",
    val libraryId: String = "",
    val loanDate: Long = 0L,
    val returnDate: Long = 0L,
    val certificateUrl: String? = null,
    val onLoan: Boolean = false,
    val accessType: String? = null,
    val openAccess: Boolean = false,
    val totalCopies: Int = 0,
    val availableCopies: Int = 0,
    val holdQueue: List<String>? = null,
) {
    fun toHistoryItem() = HistoryItem(
        recordId = recordId,
        title = title,
        author = author,
        libraryId = libraryId,
        loanFormat = format,
        recordType = HistoryItem.RecordType.of(format),
        loanDate = loanDate,
        returnDate = returnDate,
        certificateUrl = certificateUrl.orEmpty(),
        resource = Record(
            id = recordId,
            issueId = issueId,
            format = Record.Format(format),
            accessType = accessType,
            isOpenAccess = openAccess,
            availability = Record.Availability(
                totalCopies = totalCopies,
                totalLicenses = totalCopies,
                availableCopies = availableCopies,
                holdQueue = holdQueue,
            ),
        ),
    )
}
