package books;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One reading session of a book: when it was opened and closed, and the progress it ended at. */
@Entity(tableName = "reading_history")
public class ReadingHistoryEntry {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String bookId;
    private long openedAt;
    private long closedAt;
    private double progress;

    public ReadingHistoryEntry(String bookId, long openedAt, long closedAt, double progress) {
        this.bookId = bookId;
        this.openedAt = openedAt;
        this.closedAt = closedAt;
        this.progress = progress;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getBookId() { return bookId; }
    public long getOpenedAt() { return openedAt; }
    public long getClosedAt() { return closedAt; }
    public double getProgress() { return progress; }
}
