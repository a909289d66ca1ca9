package downloads

import app.data.DownloadApi

/** The downloads on the platform, built over its download API. */
class DownloadRepository(private val api: DownloadApi)
