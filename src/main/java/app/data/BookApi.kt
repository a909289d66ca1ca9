package app.data

import retrofit2.http.GET
import ws.BookClubUrl

/** The platform's book API (Retrofit, on the app's Retrofit for R.string.BASE_URL). */
interface BookApi {

    /** The book club's full access page. */
    @GET("/opac/api/v2/bookclub/url")
    suspend fun getBookClubUrl(): BookClubUrl
}
