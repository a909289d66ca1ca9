package app.records

import java.io.Serializable

/**
 * A record ready to be opened: its id, its format (as download.DownloadInfo reads it: "epub",
 * "pdf", "audio", "findaway", "video"), its title, the local file of a downloaded copy or the
 * address it streams from, whether it is a free (not loaned) record and the length of a media
 * record in seconds.
 */
data class RecordId(
    val id: String,
    val format: String = "",
    val title: String = "",
    val path: String? = null,
    val url: String? = null,
    val isFree: Boolean = false,
    val length: Long = 0L,
) : Serializable {

    /** True when a downloaded copy of the record is on the device. */
    val isDownloaded: Boolean get() = path != null && java.io.File(path).exists()
}
