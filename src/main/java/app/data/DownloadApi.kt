package app.data

/** The platform's download API, as DownloadRepository is built over it; the app calls none of it. */
interface DownloadApi
