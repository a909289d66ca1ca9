package usecases

import app.data.ApiService
import kotlinx.coroutines.flow.Flow
import model.FavoriteItem

class FavoritesUseCase(private val repository: ApiService) {
    /**
     * A null filter returns all favorites; any other value uses the filtered query.
     */
    fun getFavorites(userId: String, filter: String? = null): Flow<List<FavoriteItem>> =
        filter?.let { repository.getFilteredFavorites(userId, it) } ?: repository.getFavorites(userId)
}
