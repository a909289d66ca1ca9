package progress;

import book.Book;
import book.BookRepository;
import tracking.ProgressStore;

/** Reads a stored audiobook's metadata and the chapter its listening progress was saved at. */
public class MetadataParser {

    /** Null when no audiobook is stored under the id. */
    public Metadata parseMetadata(String bookId) {
        Book book = new BookRepository().findBook(bookId);
        return book == null ? null : new Metadata(book.getPlaylist().getPlaylistId(), book);
    }

    /** Null when nothing was saved under the key. */
    public ChapterInfo findChapter(String key) {
        return key == null ? null : new ProgressStore().getTrackProgress(key);
    }
}
