/*
 * Every field has a default, so a response lacking a value carries an empty string, zero or false;
 * toHoldItem turns it into the app's HoldItem.
 */
package holds

import formats.DownloadInfo

/** A hold as the platform's API sends it. */
data class HoldResponse(
    val holdId: String = "",
    val recordId: String = "",
    val libraryId: String = "",
    val title: String = "",
    val author: String = "",
    val cover: String = "",
    val format: String = "",
    val holdDate: Long = 0L,
    val expectedDate: Long = 0L,
    val expirationDate: Long = 0L,
    val queueInfo: String = "",
    val informed: Boolean = false,
) {
    /**
     * recordId becomes the item's id and holdId is kept apart; holdDate, expectedDate and
     * expirationDate go in order to firstDate, secondDate and thirdDate, and format with informed
     * goes into DownloadInfo.
     */
    fun toHoldItem() = HoldItem(
        id = recordId,
        holdId = holdId,
        libraryId = libraryId,
        title = title,
        author = author,
        cover = cover,
        firstDate = holdDate,
        secondDate = expectedDate,
        thirdDate = expirationDate,
        queueInfo = queueInfo,
        downloadInfo = DownloadInfo(format, informed),
    )
}
