package ku

import download.DownloadInfo

/** A record as a list row shows it: title, cover and format. */
data class RecordItem(
    val id: String,
    val title: String,
    val cover: String,
    val format: DownloadInfo,
)
