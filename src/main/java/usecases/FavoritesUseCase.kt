package usecases

import app.data.ApiService
import kotlinx.coroutines.flow.Flow
import favorites.FavoriteItem

class FavoritesUseCase(private val repository: ApiService) {
    /**
     * A null filter returns all favorites; any other value uses the filtered query.
     */
    fun getFavorites(userId: String, filter: String? = null): Flow<List<FavoriteItem>> =
        filter?.let { repository.getFilteredFavorites(userId, it) } ?: repository.getFavorites(userId)

    /** Takes the records out of the favorites; gives the favorites left. */
    fun removeFavorites(userId: String, ids: List<String>): Flow<List<FavoriteItem>> = repository.removeFavorites(userId, ids)
}
