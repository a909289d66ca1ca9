package item

import app.catalog.CatalogSectionResponse
import records.RecordResponse

/** A record shown in a catalog section. */
data class CatalogRecord(
    val id: String,
    val title: String,
    val author: String,
    val coverUrl: String,
    val format: String,
) {
    constructor(response: RecordResponse) : this(
        response.id, response.title, response.author, response.coverUrl, response.formats.firstOrNull().orEmpty()
    )
}

/**
 * A section of the home catalog: a carousel of records with a title. A section of a list carries
 * its listId and opens that list; a category section has no records and opens its search.
 */
data class CatalogItem(
    private val sectionId: Int,
    private val name: String,
    val type: String,
    val records: List<CatalogRecord> = emptyList(),
    val listId: Int? = null,
) {
    fun id(): Int = sectionId

    fun title(): String = name

    companion object {
        const val TYPE_CAROUSEL = "carousel"
        const val TYPE_LIST = "list"
        const val TYPE_CATEGORIES = "categories"
        const val TYPE_FAVORITES = "favorites"
        const val TYPE_RECOMMENDATIONS = "recommendations"

        fun from(section: CatalogSectionResponse, type: String = section.type): CatalogItem =
            CatalogItem(section.id, section.title, type.ifEmpty { TYPE_CAROUSEL },
                section.records.map { CatalogRecord(it) }, section.listId)
    }
}
