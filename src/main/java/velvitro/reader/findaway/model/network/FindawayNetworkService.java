/*
 * Retrofit calls to the audio service: one opens a session and one fetches resources from a given
 * address.
 */
package velvitro.reader.findaway.model.network;

import findaway.FindawayResources;
import session.SessionInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Single;

public interface FindawayNetworkService {

    @POST("/v4/sessions")
    Single<SessionInfo> getFindawaySession(@Body FindawaySessionRequest findawaySessionRequestRequest);

    @GET
    Single<FindawayResources> getFindawayResources(@Url String url);

}
