package holds

import formats.DownloadInfo

/**
 * One hold of the patron. The dates are epoch milliseconds, zero when unknown: when the hold was
 * placed, when the title is expected and until when an available title is kept. queueInfo is the
 * platform's queue text, read by status.HoldStatus.
 */
data class HoldItem(
    val id: String,
    val holdId: String,
    val libraryId: String,
    val title: String,
    val author: String,
    val cover: String,
    val firstDate: Long,
    val secondDate: Long,
    val thirdDate: Long,
    val queueInfo: String,
    val downloadInfo: DownloadInfo,
)
