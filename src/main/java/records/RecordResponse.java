/*
 * Maps one search result from JSON through Gson, each field under its SerializedName key. The text
 * fields start as "", so a key missing from the answer leaves "" rather than null.
 */
package records;

import com.google.gson.annotations.SerializedName;

/**
 * One record as the search API sends it. Strings start empty; formats may be absent.
 */
public class RecordResponse {

    @SerializedName("id")
    String id = "";

    @SerializedName("code")
    String code = "";

    @SerializedName("title")
    String title = "";

    @SerializedName("author")
    String author = "";

    @SerializedName("publisher")
    String publisher = "";

    @SerializedName("language")
    String language = "";

    @SerializedName("isbn")
    String isbn = "";

    @SerializedName("coverUrl")
    String coverUrl = "";

    @SerializedName("groupKey")
    String groupKey = "";

    /**
     * Unlike the text fields, formats has no start value, so it stays null when the key is absent.
     */
    @SerializedName("formats")
    String[] formats;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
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

    public String getGroupKey() {
        return groupKey;
    }

    public String[] getFormats() {
        // The getter never returns null: with no formats it returns a new empty array on each
        // call, and otherwise it returns the stored array itself, not a copy.
        return formats == null ? new String[0] : formats;
    }
}
