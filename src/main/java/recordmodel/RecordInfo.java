/*
 * Holds one record as the record screen gets it. The status field starts as AVAILABLE, and callers
 * compare it against the four constants declared first. The text fields start as "" and the lists
 * start empty, so their getters return a value even when the data never set them. The ids of the
 * loan, hold and streaming, and the reader path, have no start value and stay null. The class has
 * getters only. The list getters hand out the stored lists themselves, so a change made through
 * one of them changes this record.
 */
package recordmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A record as the record endpoint answers it: the bibliographic data, what the signed-in user may
 * do with it (its status) and the lists the record screen shows.
 */
public class RecordInfo {
    /** The user can borrow it now. */
    public static final String AVAILABLE = "AVAILABLE";
    /** All copies are out: the user can place a hold. */
    public static final String UNAVAILABLE = "UNAVAILABLE";
    /**
     * These two further values of status are only declared here; nothing in this class sets
     * status, so it reads AVAILABLE until the data set it.
     */
    public static final String ON_LOAN = "ON_LOAN";
    public static final String ON_HOLD = "ON_HOLD";

    private String id = "";
    private String title = "";
    private String author = "";
    private String authorId = "";
    private String publisher = "";
    private String language = "";
    private String isbn = "";
    private String coverUrl = "";
    private String description = "";
    private String formats = "";
    /**
     * A record whose data carry no status reads as borrowable.
     */
    private String status = AVAILABLE;
    /**
     * Unlike the text fields above, these four have no start value, so their getters return null
     * when the data leave them out.
     */
    private String loanId;
    private String holdId;
    private String streamingId;
    private String readerPath;
    /**
     * These booleans read false and userRating reads 0 when not set, so this class can't tell a
     * rating of 0 from no rating.
     */
    private boolean hasPreview;
    private boolean freeDownload;
    private boolean favorite;
    private boolean followingAuthor;
    private int userRating;
    /**
     * These lists start empty, so a caller can loop over them without a null check when the data
     * carry none.
     */
    private List<String> subjects = new ArrayList<>();
    private List<String> experiences = new ArrayList<>();
    private List<String> issueDates = new ArrayList<>();
    private List<Detail> details = new ArrayList<>();
    private List<Detail> availability = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getLanguage() {
        return language;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getFormats() {
        return formats;
    }

    public String getStatus() {
        return status;
    }

    public String getLoanId() {
        return loanId;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getStreamingId() {
        return streamingId;
    }

    public String getReaderPath() {
        return readerPath;
    }

    public boolean hasPreview() {
        return hasPreview;
    }

    public boolean isFreeDownload() {
        return freeDownload;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFollowingAuthor() {
        return followingAuthor;
    }

    public int getUserRating() {
        return userRating;
    }

    /**
     * This returns the stored list itself, not a copy, and the same holds for the other list
     * getters below.
     */
    public List<String> getSubjects() {
        return subjects;
    }

    public List<String> getExperiences() {
        return experiences;
    }

    public List<String> getIssueDates() {
        return issueDates;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public List<Detail> getAvailability() {
        return availability;
    }

    /** A labelled value, such as "Pages: 320" or "Copies: 3". */
    public static class Detail {
        /**
         * A Detail's label and value have no start value, so either can be null.
         */
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
