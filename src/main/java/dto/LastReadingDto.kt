package dto

/** Where a reader of a partner library last was in a book, and when (ms). */
data class LastReadingDto(
    val libraryId: String,
    val userId: String,
    val bookId: String,
    val position: String,
    val lastUse: Long,
)
