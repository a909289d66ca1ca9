/*
 * A Parcelable value holder for one catalog record, filled from a network RecordResponse, a
 * list-screen RecordUI or a bare code, with most string fields starting as "". Its formats are
 * kept as a space-separated string until getDownloadInfo turns them into a DownloadInfo, unless
 * one was set explicitly. The Parcel constructor and writeToParcel must read and write their
 * values in the same order.
 */
package velvitro.reader.record.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import download.DownloadInfo;
import records.RecordResponse;
import velvitro.reader_kotlin.ui.lists.models.RecordUI;

/**
 * A catalog record as the screens pass it around: identity, bibliographic data, cover and format.
 * A record built from a code alone (such as "") is a placeholder row.
 */
public class Record implements Parcelable {
    private String recordId = "";
    private String code = "";
    private String title = "";
    private String author = "";
    private String publisher = "";
    private String language = "";
    private String isbn = "";
    private String coverUrl = "";
    private String groupKey = "";
    /**
     * Formats joined by single spaces, so ["epub", "pdf"] becomes "epub pdf"; getDownloadInfo
     * builds from this when no DownloadInfo was set.
     */
    private String formats = "";
    /**
     * Set only through setDownloadInfo; while null, a DownloadInfo is derived from formats.
     */
    private DownloadInfo downloadInfo;
    private String readerPath;
    private String streamingId;
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readStringList.
     */
    private List<String> issueDates = new ArrayList<>();

    public Record() {
    }

    public Record(String code) {
        this.code = code;
    }

    public Record(RecordResponse response) {
        this.recordId = response.getId();
        // An empty code falls back to the id, so code "" with id "123" gives code "123".
        this.code = response.getCode().isEmpty() ? response.getId() : response.getCode();
        this.title = response.getTitle();
        this.author = response.getAuthor();
        this.publisher = response.getPublisher();
        this.language = response.getLanguage();
        this.isbn = response.getIsbn();
        this.coverUrl = response.getCoverUrl();
        this.groupKey = response.getGroupKey();
        this.formats = String.join(" ", response.getFormats());
    }

    public Record(RecordUI recordUI) {
        this.recordId = recordUI.getId();
        // Both id and code take the RecordUI's id; publisher, language, ISBN and group key stay
        // empty.
        this.code = recordUI.getId();
        this.title = recordUI.getTitle();
        this.author = recordUI.getAuthor();
        this.coverUrl = recordUI.getCoverUrl();
        this.formats = recordUI.getFormat();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; downloadInfo is not read back,
     * so getDownloadInfo derives it from formats afterwards.
     */
    protected Record(Parcel in) {
        recordId = in.readString();
        code = in.readString();
        title = in.readString();
        author = in.readString();
        publisher = in.readString();
        language = in.readString();
        isbn = in.readString();
        coverUrl = in.readString();
        groupKey = in.readString();
        formats = in.readString();
        readerPath = in.readString();
        streamingId = in.readString();
        in.readStringList(issueDates);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(publisher);
        dest.writeString(language);
        dest.writeString(isbn);
        dest.writeString(coverUrl);
        dest.writeString(groupKey);
        // Writes the key of the current DownloadInfo, derived from formats if none was set, in the
        // slot the Parcel constructor reads into formats.
        dest.writeString(getDownloadInfo().getKey());
        dest.writeString(readerPath);
        dest.writeString(streamingId);
        dest.writeStringList(issueDates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    public String getId() {
        return recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getGroupKey() {
        return groupKey;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    /** The format of the record, which stands for its cover when it has no image. */
    public DownloadInfo getDefaultCover() {
        return getDownloadInfo();
    }

    public DownloadInfo getDownloadInfo() {
        // A DownloadInfo that was set is returned as is; otherwise a new one is built from formats
        // on every call and is not stored.
        return downloadInfo != null ? downloadInfo : new DownloadInfo(formats);
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /** The record's format, which decides how it is opened and shared. */
    public DownloadInfo getFormat() {
        return getDownloadInfo();
    }

    /** Where the library's online reader shows the record. */
    public String getReaderPath() {
        return readerPath;
    }

    public void setReaderPath(String readerPath) {
        this.readerPath = readerPath;
    }

    /** The id the record is streamed under. */
    public String getStreamingId() {
        return streamingId;
    }

    public void setStreamingId(String streamingId) {
        this.streamingId = streamingId;
    }

    /** What a new user list made from this record starts with: its cover. */
    public String getListData() {
        return coverUrl;
    }

    public void setListData(String coverUrl) {
        // Writes coverUrl, so the new value is also what getCoverUrl and getImageUrl return.
        this.coverUrl = coverUrl;
    }

    /** The dates (yyyyMMdd) of a periodical's issues. */
    public List<String> getIssueDates() {
        // Returns the stored list itself, so callers and setIssueDates share one list with this
        // record.
        return issueDates;
    }

    public void setIssueDates(List<String> issueDates) {
        this.issueDates = issueDates;
    }
}
