package app.device

import y9.c_2

/**
 * id and deviceId are non-null strings; the other string fields may be null.
 */
data class ActivationDeviceResponse(
    @c_2("id") val id: String,
    @c_2("deviceName") val deviceName: String?,
    @c_2("clientCode") val clientCode: String?,
    @c_2("userId") val userId: String?,
    @c_2("deviceModel") val deviceModel: String?,
    @c_2("active") val active: Boolean,
    @c_2("modificationDate") val modificationDate: Long,
    @c_2("createdDate") val createdDate: Long,
    @c_2("deviceId") val deviceId: String,
)
