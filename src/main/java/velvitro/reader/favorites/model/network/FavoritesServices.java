/*
 * Retrofit declarations for one patron's favorites, all under
 * /opac/api/v2/patrons/{userId}/favorites and keyed by the userId path segment. Each call returns
 * an RxJava Observable and sends no request until something subscribes. The list is read in pages,
 * an item is added by posting form fields, and an item is removed by its resourceId.
 */
package velvitro.reader.favorites.model.network;

import favorites.FavoriteItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * An interface with all the favorite services.
 */
public interface FavoritesServices {

    /**
     * limit and offset are passed as strings and become query parameters, added next to the fixed
     * showExperiences=true.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Observable<List<FavoriteItem>> getFavoritesList(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/favorites")
    Observable<FavoriteItem> postFavorite(@Path("userId") String userId, @FieldMap Map<String, String> map);

    /**
     * The item to remove is picked by the resourceId query parameter, not by a request body.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    Observable<List<FavoriteItem>> deleteFavoritesList(@Path("userId") String userId, @Query("resourceId") String resourceId);

    /**
     * Uses the same GET as getFavoritesList, narrowed by resourceId, so the answer arrives as a
     * list.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Observable<List<FavoriteItem>> isFavorite(@Path("userId") String userId, @Query("resourceId") String resourceId);

}
