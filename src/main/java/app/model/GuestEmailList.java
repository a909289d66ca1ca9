/*
 * Wraps a list of guest email strings so Gson serializes it under the JSON key guestEmails.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GuestEmailList {
    @SerializedName("guestEmails")
    private List<String> guestEmails;

    public GuestEmailList(List<String> guestEmails) {
        this.guestEmails = guestEmails;
    }
}
