package annotation;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * A bookmark or a highlight (with its note) that the reader keeps for a book, stored in the
 * annotations table. idRef is the chapter (spine item) it belongs to and locationCfi its place:
 * "chapter index/page" for a book, the 1-based page number for a PDF. synced is false until the
 * server has it; deleted marks one removed on the device that the server must still forget.
 */
@Entity(tableName = "annotations")
public class Annotation {
    @PrimaryKey
    @NonNull
    private String id = UUID.randomUUID().toString();
    private String bookId;
    private String idRef;
    @SerializedName("isBookmark")
    private boolean bookmark;
    private String locationCfi;
    private String color;
    private double progress;
    private long createDate = System.currentTimeMillis();
    private String notes = "";
    private String selectedText = "";
    private boolean synced;
    private boolean deleted;

    public static Annotation bookmark(String bookId, String idRef, String location, double progress, String text) {
        Annotation annotation = new Annotation();
        annotation.bookId = bookId;
        annotation.idRef = idRef;
        annotation.locationCfi = location;
        annotation.progress = progress;
        annotation.bookmark = true;
        annotation.setSelectedText(text);
        return annotation;
    }

    public static Annotation highlight(String bookId, String idRef, String location, double progress, String text, String color) {
        Annotation annotation = bookmark(bookId, idRef, location, progress, text);
        annotation.bookmark = false;
        annotation.color = color;
        return annotation;
    }

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getIdRef() { return idRef; }
    public void setIdRef(String idRef) { this.idRef = idRef; }
    public boolean isBookmark() { return bookmark; }
    public void setBookmark(boolean bookmark) { this.bookmark = bookmark; }
    public String getLocationCfi() { return locationCfi; }
    public void setLocationCfi(String locationCfi) { this.locationCfi = locationCfi; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }
    public long getCreateDate() { return createDate; }
    public void setCreateDate(long createDate) { this.createDate = createDate; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes == null ? "" : notes; }
    public String getSelectedText() { return selectedText; }
    public void setSelectedText(String selectedText) { this.selectedText = selectedText == null ? "" : selectedText; }
    public boolean isSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    /** The marked text, as the lists show it. */
    public String getText() { return selectedText; }

    /** The reader's note on the marked text. */
    public String getNote() { return notes; }
}
