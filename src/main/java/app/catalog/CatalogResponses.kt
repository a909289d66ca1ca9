package app.catalog

import records.RecordResponse

/** One page of the home catalog's sections. */
data class CatalogPageResponse(
    val total: Int = 0,
    val items: List<CatalogSectionResponse> = emptyList(),
)

/** A catalog section: a carousel of records, or a list (listId) shown as one. */
data class CatalogSectionResponse(
    val id: Int = 0,
    val title: String = "",
    val type: String = "",
    val listId: Int? = null,
    val records: List<RecordResponse> = emptyList(),
)

/** The banners of the catalog and how long each one shows, in milliseconds. */
data class BannerResponse(
    val delay: Int = 0,
    val items: List<BannerItemResponse> = emptyList(),
)

/** A banner that opens a record, a list or a web page (type) given by target. */
data class BannerItemResponse(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val type: String = "",
    val target: String = "",
)

data class CategoryResponse(
    val id: String = "",
    val name: String = "",
    val count: Int = 0,
)
