package velvitro.reader.domain.device

import com.google.gson.annotations.SerializedName

/**
 * A device activated for a reader of a library: what the app sends to activate it, and what the
 * server answers (with the activation's id).
 */
data class Device(
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("clientCode") val clientId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("deviceModel") val deviceModel: String? = null,
    @SerializedName("active") val active: Boolean = true,
    @SerializedName("deviceId") val deviceLibraryId: String? = null,
    @SerializedName("id") val id: String? = null,
)
