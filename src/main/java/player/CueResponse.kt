package player

/** A bookmark (cue) of a media, as the platform keeps it. */
data class CueResponse(
    val id: String,
    val name: String,
    val part: Int,
    val chapter: Int,
    val position: Long,
)
