package app.model;

import java.util.List;

import y9.c_2;

public class GuestEmailList {
    @c_2("guestEmails")
    private List<String> guestEmails;

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public GuestEmailList(List<String> guestEmails) {
        this.guestEmails = guestEmails;
    }
}
