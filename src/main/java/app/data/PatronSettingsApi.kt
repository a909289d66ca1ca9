package app.data

import ah.UserGroups
import repositories.PersonalizationRepository
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The patron's settings kept by the platform: showRecommendations (Boolean), locale (String),
 * holdsAutoCheckout (Boolean); a PUT changes only the settings it names. Also the menu the
 * library gives the patron, their groups and how many of their notifications are unread.
 */
@JvmSuppressWildcards
interface PatronSettingsApi {
    @GET("opac/api/v2/patrons/{userId}/settings")
    suspend fun getSettings(@Path("userId") userId: String): Map<String, Any?>

    @PUT("opac/api/v2/patrons/{userId}/settings")
    suspend fun updateSettings(@Path("userId") userId: String, @Body settings: Map<String, Any?>): Map<String, Any?>

    @GET("opac/api/v2/patrons/{userId}/menu")
    suspend fun getMenu(@Path("userId") userId: String): PersonalizationRepository.Menu

    @GET("opac/api/v2/patrons/{userId}/groups")
    suspend fun getGroups(@Path("userId") userId: String): UserGroups

    @GET("opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getUnreadNotifications(@Path("userId") userId: String): Map<String, Int>
}
