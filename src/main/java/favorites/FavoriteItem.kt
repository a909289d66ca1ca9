package favorites

import com.google.gson.annotations.SerializedName

/** A record the user marked as favorite, as the platform's favorites service returns it. */
data class FavoriteItem(
    @SerializedName("recordId") val id: String,
    val title: String? = null,
    val author: String? = null,
    val coverUrl: String? = null,
    val format: String? = null,
)
