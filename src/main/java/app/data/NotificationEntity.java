package app.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A notification of the patron's inbox, as the platform sends it and as the device keeps it
 * (the notifications table): its subject and HTML content, when it was sent (ms) and whether it
 * was read.
 */
@Entity(tableName = "notifications")
public class NotificationEntity {
    @PrimaryKey
    @NonNull
    private final String id;
    private final String subject;
    private final String content;
    @SerializedName("date")
    private final long dateCreated;
    private final boolean read;

    public NotificationEntity(@NonNull String id, String subject, String content, long dateCreated, boolean read) {
        this.id = id;
        this.subject = subject;
        this.content = content;
        this.dateCreated = dateCreated;
        this.read = read;
    }

    @NonNull
    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getContent() { return content; }
    public long getDateCreated() { return dateCreated; }
    public boolean isRead() { return read; }
}
