/*
 * Holds a favorite's id, title, author and cover address, set once in the constructor and only
 * read after; FavoriteEntity copies these four into a row.
 */
package favorites;

/** A record the user marked as a favorite. */
public class FavoriteRecord {
    private final String recordId;
    private final String title;
    private final String author;
    private final String coverUrl;

    public FavoriteRecord(String recordId, String title, String author, String coverUrl) {
        this.recordId = recordId;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
    }

    public String getRecordId() {
        return recordId;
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
}
