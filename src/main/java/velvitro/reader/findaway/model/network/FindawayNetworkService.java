package velvitro.reader.findaway.model.network;

import findaway.FindawayResources;
import findaway.FindawaySession;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.i_2;

public interface FindawayNetworkService {

    @POST("/v4/sessions")
    i_2<FindawaySession> getFindawaySession(@Body FindawaySessionRequest findawaySessionRequestRequest);

    @GET
    i_2<FindawayResources> getFindawayResources(@Url String url);

}
