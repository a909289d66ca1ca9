package kg

/** A catalog section of the library (its id, title and the query that fills it). */
data class Catalog(
    val id: String,
    val title: String,
    val query: String
)
