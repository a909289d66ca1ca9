package velvitro.reader.record.model.network.response;

import java.io.Serializable;

/**
 * A reader's review of a record as the record screens show it. The avatar is the user's photo, or
 * the initial on a circle of the given color when there is none.
 */
public class ReviewInfo implements Serializable {
    private String id;
    private String userName;
    private String userImageUrl;
    private String color;
    private String date;
    private String hour;
    private String comment;
    private int rating;
    private boolean own;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public String getComment() {
        return comment;
    }

    public int getRating() {
        return rating;
    }

    /** True for a review written by the signed-in user, who may delete it. */
    public boolean isOwn() {
        return own;
    }

    /** The first letter of the user's name, shown on the avatar. */
    public String getInitial() {
        return userName == null || userName.isEmpty() ? "" : userName.substring(0, 1).toUpperCase();
    }
}
