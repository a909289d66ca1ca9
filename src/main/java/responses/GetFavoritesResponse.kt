/*
 * Gson model of one page of favorites: page number, page size, totals, and that page's
 * FavoriteResponse entries.
 */
package responses

import com.google.gson.annotations.SerializedName

data class GetFavoritesResponse(
    @SerializedName("itemsPerPage") var itemsPerPage: Int,
    @SerializedName("numPages") var numPages: Int,
    @SerializedName("itemsTotal") var itemsTotal: Int,
    @SerializedName("page") var page: Int,
    @SerializedName("items") var items: List<FavoriteResponse>
)
