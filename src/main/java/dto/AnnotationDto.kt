package dto

/** A reader's highlight or note in a book of a partner library, as its server keeps it. */
data class AnnotationDto(
    val id: String? = null,
    val libraryId: String,
    val userId: String,
    val resourceId: String,
    val position: String,
    val text: String? = null,
    val note: String? = null,
    val color: String? = null,
    val date: Long = 0,
)
