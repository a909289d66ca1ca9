package ps

/** Where the download of a record stands. */
sealed class DownloadState {
    abstract val recordId: String

    data class NotDownloaded(override val recordId: String) : DownloadState()

    /** progress: percent received so far. */
    data class Downloading(override val recordId: String, val progress: Int) : DownloadState()

    data class Downloaded(override val recordId: String, val path: String) : DownloadState()

    data class Failed(override val recordId: String, val error: Throwable?) : DownloadState()
}
