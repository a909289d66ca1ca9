package app.data

import app.catalog.CategoryResponse
import retrofit2.http.GET

/** The subjects (categories) the catalog is browsed by. */
interface CategoryApi {
    @GET("opac/api/v2/categories")
    suspend fun getCategories(): List<CategoryResponse>
}
