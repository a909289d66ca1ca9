/*
 * Declares the Retrofit suspend endpoints for a patron's lists, followed lists, followed authors
 * and the book club. Every patron endpoint puts the user id in the path, and list endpoints add an
 * integer list id. Creating, updating and adding items send form fields, while removing items and
 * unfollowing authors pass their values as a query. Each path starts with "/", so Retrofit
 * resolves it against the host of the base URL and drops any path that the base URL has.
 */
package app.data

import hg.FollowedAuthor
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import userlists.UserList
import ws.BookClubSection
import ws.BookClubUrl

/**
 * The library platform's REST API (Retrofit, created on the app's Retrofit for R.string.BASE_URL)
 * that the reader-side repositories call: lists, challenges, reading progress, search.
 */
interface ReaderApi {
    // The user's lists, their records and follows, the followed authors and the book club

    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(@Path("userId") userId: String): List<UserList>

    /**
     * The literal segment "followed" sits where getList takes a numeric list id, so the two routes
     * differ only by that segment.
     */
    @GET("/opac/api/v2/patrons/{userId}/lists/followed")
    suspend fun getFollowedLists(@Path("userId") userId: String): List<UserList>

    @GET("/opac/api/v2/patrons/{userId}/lists/{listId}")
    suspend fun getList(@Path("userId") userId: String, @Path("listId") listId: Int): UserList

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/lists")
    suspend fun createList(
        @Path("userId") userId: String,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("coverIndex") coverIndex: Int,
        @Field("recordId") recordId: String?,
    ): UserList

    /**
     * Takes the same fields as createList except recordId: editing a list changes its name,
     * description and cover but not its items.
     */
    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{userId}/lists/{listId}")
    suspend fun updateList(
        @Path("userId") userId: String,
        @Path("listId") listId: Int,
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("coverIndex") coverIndex: Int,
    ): UserList

    @DELETE("/opac/api/v2/patrons/{userId}/lists/{listId}")
    suspend fun deleteList(@Path("userId") userId: String, @Path("listId") listId: Int): UserList

    /**
     * All of recordIds goes in a single recordId form field, in whatever form the caller built.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/lists/{listId}/items")
    suspend fun addListItems(@Path("userId") userId: String, @Path("listId") listId: Int, @Field("recordId") recordIds: String): UserList

    /** recordIds: the ids to take out, separated by commas. */
    @DELETE("/opac/api/v2/patrons/{userId}/lists/{listId}/items")
    suspend fun removeListItems(@Path("userId") userId: String, @Path("listId") listId: Int, @Query("recordId") recordIds: String): UserList

    /**
     * Following and unfollowing share this path: POST adds the follow and DELETE removes it.
     */
    @POST("/opac/api/v2/patrons/{userId}/lists/{listId}/follow")
    suspend fun followList(@Path("userId") userId: String, @Path("listId") listId: Int): UserList

    @DELETE("/opac/api/v2/patrons/{userId}/lists/{listId}/follow")
    suspend fun unfollowList(@Path("userId") userId: String, @Path("listId") listId: Int): UserList

    @GET("/opac/api/v2/patrons/{userId}/authors")
    suspend fun getFollowedAuthors(@Path("userId") userId: String): List<FollowedAuthor>

    /** names: the authors to stop following, separated by "|". */
    @DELETE("/opac/api/v2/patrons/{userId}/authors")
    suspend fun unfollowAuthors(@Path("userId") userId: String, @Query("name") names: String): List<FollowedAuthor>

    /**
     * The book club routes are not under a patron and take no user id.
     */
    @GET("/opac/api/v2/bookclub/carousel")
    suspend fun getBookClubCarousel(): List<BookClubSection>

    /**
     * Asks for the URL of a single record, named by the record id in the path.
     */
    @GET("/opac/api/v2/bookclub/items/{recordId}/url")
    suspend fun getBookClubItemUrl(@Path("recordId") recordId: String): BookClubUrl
}
