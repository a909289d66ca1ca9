package app.catalog

import app.data.CatalogApi

/** Reads the home catalog's sections and banners. */
class CatalogService(private val api: CatalogApi) {
    suspend fun page(offset: Int, limit: Int): CatalogPageResponse = api.getCatalog(offset, limit)

    suspend fun banners(): BannerResponse = api.getBanners()
}
