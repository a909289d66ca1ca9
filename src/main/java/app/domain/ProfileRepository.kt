package app.domain

import app.data.ProfileApi
import gg.Patron

/** The reader's profile at the platform: the edit profile screen saves the patron's data with it. */
class ProfileRepository(private val api: ProfileApi) {

    /** Saves the patron's data at the library of that address. */
    suspend fun saveProfile(libraryUrl: String, patron: Patron) =
        api.saveProfile(libraryUrl.trimEnd('/') + "/opac/api/v2/profile", patron)
}
