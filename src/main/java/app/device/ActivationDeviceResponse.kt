/*
 * Gson-mapped model of a device activation: each field reads the JSON key of the same name, with
 * the two dates held as Long values and active as a Boolean.
 */
package app.device

import com.google.gson.annotations.SerializedName

data class ActivationDeviceResponse(
    @SerializedName("id") val id: String,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("clientCode") val clientCode: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("deviceModel") val deviceModel: String?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("modificationDate") val modificationDate: Long,
    @SerializedName("createdDate") val createdDate: Long,
    @SerializedName("deviceId") val deviceId: String,
)
