package velvitro.reader.findaway.model.network;

import findaway.FindawaySession;

import network.RetrofitProvider;

import rx.i_2;

public class FindawayClient {

    private final RetrofitProvider retrofit;

    public FindawayClient() {
        retrofit = RetrofitProvider.getInstance();
    }

    /**
     * Wraps the single account id in a session request body and hands back the call's i_2 without
     * subscribing.
     */
    public i_2<FindawaySession> requestSession(final String findaway) {
        final FindawaySessionRequest findawaySessionRequest = new FindawaySessionRequest(findaway);
        return createNetworkService().getFindawaySession(findawaySessionRequest);
    }

    /**
     * Builds a new service proxy on every call, bound to the fixed Findaway base URL.
     */
    public FindawayNetworkService createNetworkService() {
        return retrofit.getRetrofit("https://api.findawayworld.com").create(FindawayNetworkService.class);
    }
}
