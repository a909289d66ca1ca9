package downloads

import app.data.DownloadApi

/** The downloads of the patron's titles, over the download API. */
class DownloadRepository(private val api: DownloadApi)
