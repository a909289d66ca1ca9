package dto

import player.CueResponse

/**
 * Where the patron last stopped listening to a media (part, chapter and milliseconds into it;
 * all 0 when never), and the bookmarks they keep in it.
 */
data class LastListeningResponse(
    val part: Int,
    val chapter: Int,
    val position: Long,
    val cues: List<CueResponse>?,
)
