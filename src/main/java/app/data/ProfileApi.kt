package app.data

import gg.Patron
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

/** The platform's profile service as ProfileRepository reaches it: the patron's data at the library. */
interface ProfileApi {
    @PUT
    suspend fun saveProfile(@Url url: String, @Body patron: Patron)
}
