package velvitro.reader.findaway.model.network;

import y9.c_2;

public class FindawaySessionRequest {

    @c_2("external_listener_id")
    String externalListenerId = "EXTERNAL_LISTENER_ID";

    @c_2("account_ids")
    String[] accountIds;


    /**
     * The request always carries a one-element account list holding exactly the given id.
     */
    public FindawaySessionRequest(final String findaway) {
        this.accountIds = new String[1];
        this.accountIds[0] = findaway;
    }
}
