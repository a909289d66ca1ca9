package loans

/**
 * A loan as the platform's API sends it. loanDate and returnDate are epoch milliseconds; format is
 * the record's format as download.DownloadInfo reads it; downloadUrl is where the book file is
 * fetched from, empty for a record that is only streamed.
 */
data class LoanResponse(
    val id: Int = 0,
    val loanId: String = "",
    val recordId: String = "",
    val issueId: String? = null,
    val title: String = "",
    val author: String = "",
    val publisher: String = "",
    val format: String = "",
    val loanDate: Long = 0L,
    val returnDate: Long = 0L,
    val downloadUrl: String = "",
    val canBeReturned: Boolean = false,
    val canBeRenewed: Boolean = false,
    val libraryId: String = "",
)

/** The bookshelf's view of the loan; file is the book downloaded for it, if any. */
fun LoanResponse.toUiLoan(file: books.BookFile?): UiLoan {
    val fullId = if (issueId.isNullOrEmpty()) recordId else "${recordId}_$issueId"
    return UiLoan(
        id = id,
        loanId = loanId,
        recordId = recordId,
        fullRecordId = fullId,
        state = if (file != null) state.LoanStateUi.Downloaded() else state.LoanStateUi.NotDownloaded(),
        downloadInfo = download.DownloadInfo(format),
        canBeReturned = canBeReturned,
        canBeRenewed = canBeRenewed,
    ).also {
        it.title = title
        it.author = author
        it.publisher = publisher
        it.format = format
        it.downloadUrl = downloadUrl
        it.returnDate = returnDate
        it.loanDate = loanDate
    }
}
