package jg

/** The details of a record that the bookshelf reads: its id, title, ISBN and formats. */
data class RecordDetails(
    val id: String,
    val title: String,
    val isbn: String = "",
    val formats: List<String> = emptyList(),
)
