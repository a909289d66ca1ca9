package progress;

import book.Book;

/** A stored audiobook with the key its listening progress is kept under. */
public class Metadata {
    private final String key;
    private final Book book;

    public Metadata(String key, Book book) {
        this.key = key;
        this.book = book;
    }

    public String getKey() {
        return key;
    }

    public Book getBook() {
        return book;
    }
}
