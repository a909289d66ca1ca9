/*
 * Suspending Retrofit endpoints for the player backend. They fetch media, read and save a user's
 * last listening position, and add or remove cue bookmarks, each keyed by the media id in the
 * path.
 */
package velvitro.reader_kotlin.data

import player.CueResponse
import dto.LastListeningResponse
import dto.MediaResponse
import request.BookmarkRequest
import request.LastMediaRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NubePlayerService {
    /** The media a record plays: its title and where it streams from. */
    @GET("media/{mediaId}")
    suspend fun getMedia(@Path("mediaId") mediaId: String): MediaResponse

    @GET("media/{mediaId}/position")
    suspend fun getLastListening(@Path("mediaId") mediaId: String, @Query("userId") userId: String): LastListeningResponse

    @POST("media/{mediaId}/cue")
    suspend fun postBookmark(@Path("mediaId") mediaId: String, @Body bookmarkRequest: BookmarkRequest): CueResponse

    /**
     * Removal goes through POST to the bookmark's own path; the cueId argument fills the
     * bookmarkId segment.
     */
    @POST("media/{mediaId}/cue/{bookmarkId}")
    suspend fun deleteBookmark(@Path("mediaId") mediaId: String, @Path("bookmarkId") cueId: String): CueResponse

    /**
     * The userId argument fills the positionId path segment.
     */
    @PUT("media/{mediaId}/position/{positionId}")
    suspend fun putLastMedia(@Path("mediaId") mediaId: String, @Path("positionId") userId: String, @Body lastMediaRequest: LastMediaRequest): LastListeningResponse
}
