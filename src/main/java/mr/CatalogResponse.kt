package mr

/** A catalog section as the server sends it and the session stores it (JSON). */
data class CatalogResponse(
    val id: String? = null,
    val title: String? = null,
    val query: String? = null
)
