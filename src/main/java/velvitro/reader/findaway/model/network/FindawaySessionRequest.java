/*
 * Gson body for a session request: a fixed external_listener_id and account_ids holding exactly
 * one given account id.
 */
package velvitro.reader.findaway.model.network;

import com.google.gson.annotations.SerializedName;

public class FindawaySessionRequest {

    @SerializedName("external_listener_id")
    String externalListenerId = "EXTERNAL_LISTENER_ID";

    @SerializedName("account_ids")
    String[] accountIds;


    public FindawaySessionRequest(final String findaway) {
        this.accountIds = new String[1];
        this.accountIds[0] = findaway;
    }
}
