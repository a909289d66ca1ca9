package books;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the reader left a book: the chapter (idRef), the place in it and the progress through
 * the whole book (0 to 1). synced is false until the server has this place.
 */
@Entity(tableName = "last_reading")
public class LastReading {
    @PrimaryKey
    @NonNull
    private String bookId;
    private String idRef;
    private String location;
    private double progress;
    private long updatedAt;
    private boolean synced;

    public LastReading(@NonNull String bookId, String idRef, String location, double progress, long updatedAt) {
        this.bookId = bookId;
        this.idRef = idRef;
        this.location = location;
        this.progress = progress;
        this.updatedAt = updatedAt;
    }

    @NonNull
    public String getBookId() { return bookId; }
    public String getIdRef() { return idRef; }
    public String getLocation() { return location; }
    public double getProgress() { return progress; }
    public long getUpdatedAt() { return updatedAt; }
    public boolean isSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
}
