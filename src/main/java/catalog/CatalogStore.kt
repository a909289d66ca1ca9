package catalog

import app.catalog.BannerResponse
import app.catalog.CatalogService
import item.CatalogItem

/**
 * Keeps the catalog sections loaded so far, in order, so a return to the home tab shows them
 * without asking again; refresh starts over from the first page.
 */
class CatalogStore(private val service: CatalogService) {
    private val sections = mutableListOf<CatalogItem>()
    private var total = -1

    val items: List<CatalogItem> get() = sections.toList()

    fun hasMore(): Boolean = total < 0 || sections.size < total

    /** Loads the next page of sections and returns all loaded so far. */
    suspend fun loadNext(pageSize: Int): List<CatalogItem> {
        if (hasMore()) {
            val page = service.page(sections.size, pageSize)
            total = page.total
            sections += page.items.map { CatalogItem.from(it) }
        }
        return items
    }

    suspend fun banners(): BannerResponse = service.banners()

    fun clear() {
        sections.clear()
        total = -1
    }
}
