/*
 * Retrofit endpoints for the partner library backend: last reading positions, book annotations and
 * device registrations. postAnnotation returns a Retrofit Response, so an HTTP error status comes
 * back for the caller to check instead of being thrown.
 */
package velvitro.reader_kotlin.data.server

import velvitro.reader.domain.device.DeviceRegistration as RegistrationRequest
import dto.AnnotationDto
import dto.LastReadingDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PartnerLibraryService {
    @GET("/lastReadings/v2/{libraryId}/{userId}")
    suspend fun getLastReading(@Path("libraryId") libraryId: String, @Path("userId") userId: String,
                                @Query("bookIds") bookIds: List<String>): List<LastReadingDto>?

    @POST("/lastReadings/v2")
    suspend fun postLastUses(@Body lastReadingDto: LastReadingDto): Unit

    /**
     * Annotations are fetched per library, user and resource id, all taken as path segments.
     */
    @GET("/annotations/v2/{libraryId}/{userId}/{resourceId}")
    suspend fun getAnnotationsFromBookId(@Path("libraryId") libraryId: String, @Path("userId") userId: String, @Path("resourceId") resourceId: String): List<AnnotationDto>?

    @POST("/annotations/v2")
    suspend fun postAnnotation(@Body annotationDto: AnnotationDto): Response<Unit>

    @PUT("/annotations/v2/{annotationId}")
    suspend fun putAnnotation(@Path("annotationId") annotationId: String, @Body annotationDto: AnnotationDto): Unit?

    @DELETE("/annotations/v2/{annotationId}")
    suspend fun deleteAnnotation(@Path("annotationId") annotationId: String): Unit?

    @POST("/registrations")
    suspend fun postRegistrationDevice(@Body registrationNotificationListRequest: RegistrationRequest): Unit
    
    // A plain @DELETE cannot carry a body in Retrofit
    @HTTP(method = "DELETE", path = "/registrations", hasBody = true)
    suspend fun deleteRegistrationDevice(@Body registrationNotificationListRequest: RegistrationRequest): String
}
