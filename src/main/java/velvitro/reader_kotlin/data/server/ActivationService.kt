/*
 * Retrofit endpoints for listing, activating and updating a user's activated devices.
 */
package velvitro.reader_kotlin.data.server

import app.device.ActivationDeviceResponse
import velvitro.reader.domain.device.Device as ActivationDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivationService {

    /**
     * These paths start with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base URL.
     */
    @GET("/activations")
    suspend fun getActivatedDevices(@Query("clientCode") clientCode: String,
                                         @Query("userId") userId: String): List<ActivationDeviceResponse>

    /**
     * The return type is nullable, so a response without a body yields null instead of an
     * exception.
     */
    @POST("/activations/")
    suspend fun activateDevice(@Body activationDto: ActivationDto): ActivationDto?

    @PUT("/activations/devices/{deviceId}")
    suspend fun updateActivationDevice(@Path("deviceId") deviceId: String,
                                       @Body activationDto: ActivationDto): ActivationDto?
}
