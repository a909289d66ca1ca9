package app.data

import app.catalog.BannerResponse
import app.catalog.CatalogPageResponse
import app.catalog.CatalogSectionResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The home catalog API: its sections page by page, its banners and the user's own sections. */
interface CatalogApi {
    @GET("opac/api/v2/catalog")
    suspend fun getCatalog(@Query("offset") offset: Int, @Query("limit") limit: Int): CatalogPageResponse

    @GET("opac/api/v2/catalog/banners")
    suspend fun getBanners(): BannerResponse

    @GET("opac/api/v2/catalog/favorites")
    suspend fun getFavorites(@Query("userId") userId: String): CatalogSectionResponse

    @GET("opac/api/v2/catalog/recommendations")
    suspend fun getRecommendations(@Query("userId") userId: String): CatalogSectionResponse
}
