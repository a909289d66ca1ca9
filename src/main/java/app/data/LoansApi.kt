/*
 * Declares the Retrofit calls for a patron's loans and ratings. Each is a suspend call that
 * returns the parsed body, or only the HTTP response where the type is Response<Unit>.
 */
package app.data

import loans.HistoryResponse
import loans.LoanResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The patron's loans on the platform: list, borrow, renew, return, and the loan history. */
interface LoansApi {

    @GET("opac/api/v2/patrons/{userId}/checkouts")
    suspend fun getLoans(@Path("userId") userId: String): List<LoanResponse>

    /**
     * Form-encoded, so the four fields travel in the request body as key=value pairs, not in the
     * URL.
     */
    @FormUrlEncoded
    @POST("opac/api/v2/patrons/{userId}/checkouts")
    suspend fun checkout(
        @Path("userId") userId: String,
        @Field("recordId") recordId: String,
        @Field("holdId") holdId: String,
        @Field("libraryId") libraryId: String,
        @Field("source") source: String,
    ): LoanResponse

    @POST("opac/api/v2/patrons/{userId}/checkouts/{loanId}/renew")
    suspend fun renewLoan(@Path("userId") userId: String, @Path("loanId") loanId: String): LoanResponse

    /**
     * With Response<Unit>, Retrofit does not throw on a non-2xx status; the caller must check the
     * code itself.
     */
    @DELETE("opac/api/v2/patrons/{userId}/checkouts/{loanId}")
    suspend fun returnLoan(@Path("userId") userId: String, @Path("loanId") loanId: String): Response<Unit>

    @GET("opac/api/v2/patrons/{userId}/checkouts/history")
    suspend fun getHistory(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): List<HistoryResponse>

    /**
     * The rating sits under the record's path, so the user id goes as a form field instead of a
     * path segment.
     */
    @FormUrlEncoded
    @POST("opac/api/v2/records/{recordId}/ratings")
    suspend fun rateRecord(
        @Path("recordId") recordId: String,
        @Field("userId") userId: String,
        @Field("rating") rating: Int,
    ): Response<Unit>
}
