/*
 * An immutable value of five strings that can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes id, title, author, coverUrl and format in that order, and the Parcel
 * constructor reads them back in the same order through the main constructor. CREATOR is what the
 * platform calls to rebuild one record or an array of them. A new field must be written and read
 * at the same position in both places.
 */
package velvitro.reader_kotlin.ui.lists.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A record of a list or history search result, as the list screens hand it to the search results.
 */
public class RecordUI implements Parcelable {
    private final String id;
    private final String title;
    private final String author;
    private final String coverUrl;
    private final String format;

    public RecordUI(String id, String title, String author, String coverUrl, String format) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.format = format;
    }

    protected RecordUI(Parcel in) {
        // Java evaluates arguments left to right, so the five reads line up with the write order;
        // a string written as null comes back as null.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(coverUrl);
        dest.writeString(format);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<RecordUI> CREATOR = new Creator<RecordUI>() {
        @Override
        public RecordUI createFromParcel(Parcel source) {
            return new RecordUI(source);
        }

        @Override
        public RecordUI[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new RecordUI[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFormat() {
        return format;
    }
}
