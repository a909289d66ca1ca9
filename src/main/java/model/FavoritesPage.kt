package model

import favorites.FavoriteItem

/** One page of the user's favorites; page counts from 0. */
data class FavoritesPage(val items: List<FavoriteItem>, val page: Int)
