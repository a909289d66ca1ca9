/*
 * Turns a favorite into a Room row keyed by record id, built from a FavoriteRecord or left empty
 * for Room to fill.
 */
package favoritestore;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import favorites.FavoriteRecord;

/** A row of the favorites table. */
@Entity(tableName = "favorites")
public class FavoriteEntity {
    /**
     * Starts as an empty string, so the non-null key holds before Room sets it.
     */
    @PrimaryKey
    @NonNull
    public String recordId = "";
    public String title;
    public String author;
    public String coverUrl;

    public FavoriteEntity() {
    }

    /**
     * Room skips this constructor and builds rows with the empty one.
     */
    @Ignore
    public FavoriteEntity(FavoriteRecord record) {
        recordId = record.getRecordId();
        title = record.getTitle();
        author = record.getAuthor();
        coverUrl = record.getCoverUrl();
    }
}
