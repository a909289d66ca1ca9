package loans

import download.DownloadInfo
import ps.DownloadState
import state.LoanStateUi

/**
 * One loan of the bookshelf. id is the loan's number (downloads are cancelled by it), loanId its
 * key on the platform, fullRecordId the record id with the issue id of a periodical ("123_7").
 * The fields in the body are the loan's details, which the adapter carries over by hand when it
 * copies a loan into a new state.
 */
data class UiLoan(
    val id: Int,
    val loanId: String,
    val recordId: String,
    val fullRecordId: String = recordId,
    val state: LoanStateUi = LoanStateUi.NotDownloaded(),
    val progress: Int = 0,
    val downloadInfo: DownloadInfo? = null,
    val canBeReturned: Boolean = false,
    val canBeRenewed: Boolean = false,
) {
    var title: String = ""
    var author: String = ""
    var publisher: String = ""
    var format: String = ""
    var downloadUrl: String = ""
    var returnDate: Long = 0L
    var loanDate: Long = 0L

    /** Where the loan's download stands, as its row shows it. */
    val downloadState: DownloadState
        get() = when (state) {
            is LoanStateUi.Downloaded -> DownloadState.Downloaded(recordId, "")
            is LoanStateUi.Downloading -> DownloadState.Downloading(recordId, state.progress)
            is LoanStateUi.Idle -> DownloadState.Downloading(recordId, 0)
            else -> DownloadState.NotDownloaded(recordId)
        }
}
