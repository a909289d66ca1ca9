/*
 * Room entity for the recommended_books table, with one row per record id. The second constructor
 * copies the fields of a BookMetadata; the empty one leaves every field except recordId null.
 */
package loanstore;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import bookmetadata.BookMetadata;

/** A recommended title kept on the device, by record id. */
@Entity(tableName = "recommended_books")
public class Book {
    /**
     * recordId starts as an empty string, so the non-null primary key has a value before it is
     * set.
     */
    @PrimaryKey
    @NonNull
    public String recordId = "";
    public String title;
    public String author;
    public String publisher;
    public String coverImageUrl;

    public Book() {
    }

    public Book(BookMetadata metadata) {
        recordId = metadata.getRecordId();
        title = metadata.getTitle();
        author = metadata.getAuthor();
        publisher = metadata.getPublisher();
        coverImageUrl = metadata.getCoverImageUrl();
    }
}
