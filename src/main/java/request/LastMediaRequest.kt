package request

/** Where the patron stopped listening to a media: part, chapter and milliseconds into it. */
data class LastMediaRequest(
    val part: Int,
    val chapter: Int,
    val position: Long,
)
