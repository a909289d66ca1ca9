package catalog

import app.catalog.BannerResponse
import app.services.CategoryService
import item.CatalogItem
import item.CatalogRecord

/**
 * The home catalog page by page: its sections, followed by the categories once the last section
 * has been loaded; and its banners.
 */
class PagedCatalogUseCase(
    private val store: CatalogStore,
    private val categories: CategoryService,
) {
    /** All sections loaded so far, with the next page added; refresh loads from the start. */
    suspend operator fun invoke(refresh: Boolean, pageSize: Int = PAGE_SIZE): List<CatalogItem> {
        if (refresh) store.clear()
        val sections = store.loadNext(pageSize)
        if (store.hasMore()) return sections
        val categoryItems = categories.categories().map { CatalogRecord(it.id, it.name, "", "", "") }
        return if (categoryItems.isEmpty()) sections
        else sections + CatalogItem(CATEGORIES_ID, "", CatalogItem.TYPE_CATEGORIES, categoryItems)
    }

    fun hasMore(): Boolean = store.hasMore()

    suspend fun banners(): BannerResponse = store.banners()

    companion object {
        const val PAGE_SIZE = 5
        const val CATEGORIES_ID = -1
    }
}
