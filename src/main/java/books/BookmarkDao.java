/*
 * Room queries for annotation rows flagged as bookmarks, skipping deleted ones.
 */
package books;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotation.Annotation;

/** The bookmarks of the annotations table. */
@Dao
public interface BookmarkDao {
    @Query("SELECT * FROM annotations WHERE bookId = :bookId AND bookmark = 1 AND deleted = 0 ORDER BY progress")
    List<Annotation> getBookmarks(String bookId);

    /**
     * Null when no bookmark matches both the chapter and the place exactly.
     */
    @Query("SELECT * FROM annotations WHERE bookId = :bookId AND bookmark = 1 AND deleted = 0 AND idRef = :idRef AND locationCfi = :location LIMIT 1")
    Annotation findAt(String bookId, String idRef, String location);
}
