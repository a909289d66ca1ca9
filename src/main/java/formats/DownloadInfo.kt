package formats

/**
 * The format of a held title, with what the hold adds to it: whether the patron has already been
 * told that the title is available.
 */
class DownloadInfo(key: String, val informed: Boolean) : download.DownloadInfo(key) {

    /** The format's name as the hold's row shows it. */
    val label: String get() = formatted
}
