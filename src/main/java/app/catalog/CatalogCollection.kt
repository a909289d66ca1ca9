package app.catalog

import app.data.CatalogApi

/** The sections made for one user: their favorites and their recommendations. */
class CatalogCollection(private val api: CatalogApi) {
    suspend fun favorites(userId: String): CatalogSectionResponse = api.getFavorites(userId)

    suspend fun recommendations(userId: String): CatalogSectionResponse = api.getRecommendations(userId)
}
