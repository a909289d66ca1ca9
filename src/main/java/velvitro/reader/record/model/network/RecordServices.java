package velvitro.reader.record.model.network;

import java.util.List;

import covers.CoverItem;
import holds.HoldInfo;
import recordmodel.CarouselItem;
import recordmodel.ItemDetail;
import recordmodel.PhysicalInfo;
import recordmodel.Preview;
import recordmodel.RecordInfo;
import recordmodel.Review;
import resource.Resource;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.main.model.network.response.AccountResponse;
import velvitro.reader.record.model.network.response.RecordRate;

/**
 * The platform's services behind the record screen: the record, its ratings and reviews, related
 * titles, images, physical copies and preview, the author follow, and the patron's loans and
 * holds of the record.
 */
public interface RecordServices {

    /** The record as the patron sees it; a visit from the given source is counted. */
    @GET("opac/api/v2/records/{recordId}")
    Single<RecordInfo> getRecord(@Path("recordId") String recordId, @Query("userId") String userId,
                                 @Query("visit") String visitSource);

    /** The availability of one issue (yyyyMMdd) of a periodical. */
    @GET("opac/api/v2/records/{recordId}/issues/{date}")
    Single<RecordInfo> getIssue(@Path("recordId") String recordId, @Path("date") String date,
                                @Query("userId") String userId);

    @GET("opac/api/v2/records/{recordId}/rating")
    Single<RecordRate> getRate(@Path("recordId") String recordId);

    @FormUrlEncoded
    @POST("opac/api/v2/records/{recordId}/rating")
    Single<RecordRate> rate(@Path("recordId") String recordId, @Field("userId") String userId,
                            @Field("rating") int rating);

    @GET("opac/api/v2/records/{recordId}/reviews")
    Single<List<Review>> getReviews(@Path("recordId") String recordId, @Query("userId") String userId);

    @FormUrlEncoded
    @POST("opac/api/v2/records/{recordId}/reviews")
    Single<Review> postReview(@Path("recordId") String recordId, @Field("userId") String userId,
                              @Field("rating") int rating, @Field("comment") String comment);

    @DELETE("opac/api/v2/records/{recordId}/reviews/{reviewId}")
    Single<List<Review>> deleteReview(@Path("recordId") String recordId,
                                      @Path("reviewId") String reviewId, @Query("userId") String userId);

    @GET("opac/api/v2/records/{recordId}/related")
    Single<List<CarouselItem>> getRelated(@Path("recordId") String recordId, @Query("filter") String filter);

    @GET("opac/api/v2/records/{recordId}/images")
    Single<List<CoverItem>> getImages(@Path("recordId") String recordId);

    @GET("opac/api/v2/records/{recordId}/physical")
    Single<PhysicalInfo> getPhysical(@Path("recordId") String recordId);

    @GET("opac/api/v2/items/{itemId}")
    Single<ItemDetail> getItem(@Path("itemId") String itemId);

    @GET("opac/api/v2/records/{recordId}/preview")
    Single<Preview> getPreview(@Path("recordId") String recordId);

    /** Follows the author; the answer is the authors the patron follows. */
    @FormUrlEncoded
    @POST("opac/api/v2/patrons/{userId}/authors")
    Single<List<Resource>> followAuthor(@Path("userId") String userId, @Field("name") String author);

    @DELETE("opac/api/v2/patrons/{userId}/authors")
    Single<List<Resource>> unfollowAuthor(@Path("userId") String userId, @Query("name") String author);

    /** A problem with the record, reported by the user. */
    @FormUrlEncoded
    @POST("opac/api/v2/records/{recordId}/reports")
    Single<Response<Void>> report(@Path("recordId") String recordId, @Field("userId") String userId,
                                  @Field("reason") String reason);

    /** The library's account data (footer). */
    @GET("opac/api/v2/account")
    Single<AccountResponse> getAccount();

    /** Borrows the record, or the issue of the given date; the answer is parsed for its ids only. */
    @FormUrlEncoded
    @POST("opac/api/v2/patrons/{userId}/checkouts")
    Single<HoldInfo> checkout(@Path("userId") String userId, @Field("recordId") String recordId,
                              @Field("holdId") String holdId, @Field("libraryId") String libraryId,
                              @Field("source") String source, @Field("issueDate") String issueDate);

    @GET("opac/api/v2/patrons/{userId}/holds")
    Single<List<HoldInfo>> getHolds(@Path("userId") String userId);

    @FormUrlEncoded
    @POST("opac/api/v2/patrons/{userId}/holds")
    Single<HoldInfo> placeHold(@Path("userId") String userId, @Field("recordId") String recordId,
                               @Field("libraryId") String libraryId, @Field("source") String source,
                               @Field("issueDate") String issueDate);

    @DELETE("opac/api/v2/patrons/{userId}/holds/{holdId}")
    Single<Response<Void>> cancelHold(@Path("userId") String userId, @Path("holdId") String holdId);
}
