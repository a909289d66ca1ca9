/*
 * Passes user id, page size and first page straight to ApiService and returns its FavoritesPage
 * Flow.
 */
package usecases

import app.data.ApiService
import kotlinx.coroutines.flow.Flow
import model.FavoritesPage

class PagedFavoritesUseCase(private val repository: ApiService) {
    fun getFavoritesPage(userId: String, pageSize: Int, firstPage: Int): Flow<FavoritesPage> = repository.getFavoritesPage(userId, pageSize, firstPage)
}
