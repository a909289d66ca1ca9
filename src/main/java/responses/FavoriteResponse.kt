/*
 * Gson model of one favorite record, where each SerializedName names its JSON key; the key
 * coverURL fills coverUrl.
 */
package responses

import com.google.gson.annotations.SerializedName

/**
 * Only date, recordId and id are declared non-null; every other field may hold null when the JSON
 * gives null.
 */
data class FavoriteResponse(
    @SerializedName("iconId")     var iconId: String?,
    @SerializedName("date")     var date: Long,
    @SerializedName("patronId")     var patronId: String?,
    @SerializedName("author")     var author: String?,
    @SerializedName("format")     var format: String?,
    @SerializedName("available")     var available: Boolean?,
    @SerializedName("availableForCheckout")     var availableForCheckout: Boolean?,
    @SerializedName("physicalFormat")     var physicalFormat: String?,
    @SerializedName("title")     var title: String?,
    @SerializedName("learningExperience")     var learningExperience: Boolean?,
    @SerializedName("specialFormat")     var specialFormat: String?,
    @SerializedName("coverURL")     var coverUrl: String?,
    @SerializedName("recordId")     var recordId: String,
    @SerializedName("id")     var id: Int
)
