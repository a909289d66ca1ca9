package request

/** A bookmark to add to a media: its name and where it is (part, chapter and milliseconds into it). */
data class BookmarkRequest(
    val userId: String,
    val name: String,
    val part: Int,
    val chapter: Int,
    val position: Long,
)
