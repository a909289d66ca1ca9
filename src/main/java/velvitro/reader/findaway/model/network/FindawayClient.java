package velvitro.reader.findaway.model.network;

import android.content.Context;

import es.velvitro.paulchartres.R;

import org.koin.java.KoinJavaComponent;

import session.SessionInfo;

import network.RetrofitProvider;

import rx.Single;

public class FindawayClient {

    private final RetrofitProvider retrofit;

    public FindawayClient() {
        retrofit = RetrofitProvider.getInstance();
    }

    /**
     * Wraps the single account id in a session request body and hands back the call's Single without
     * subscribing.
     */
    public Single<SessionInfo> requestSession(final String findaway) {
        final FindawaySessionRequest findawaySessionRequest = new FindawaySessionRequest(findaway);
        return createNetworkService().getFindawaySession(findawaySessionRequest);
    }

    /**
     * Builds a new service proxy on every call, bound to the audio service's base URL (the FINDAWAY_URL setting).
     */
    public FindawayNetworkService createNetworkService() {
        return retrofit.getRetrofit(KoinJavaComponent.<Context>get(Context.class).getString(R.string.FINDAWAY_URL)).create(FindawayNetworkService.class);
    }
}
