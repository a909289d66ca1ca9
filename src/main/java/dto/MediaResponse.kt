package dto

/** A record's media (audio or video): its title and the address it streams from. */
data class MediaResponse(
    val id: String,
    val title: String,
    val url: String,
)
