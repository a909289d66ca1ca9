package app.services

import app.catalog.CategoryResponse
import app.data.CategoryApi

/** The categories the catalog is browsed by. */
class CategoryService(private val api: CategoryApi) {
    suspend fun categories(): List<CategoryResponse> = api.getCategories()
}
