/*
 * Room queries over the annotations table, where rows with bookmark = 0 are highlights and notes,
 * and deleted rows are hidden from the reader.
 */
package books;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import annotation.Annotation;

/** The highlights and notes of the annotations table, and what sync needs of every row. */
@Dao
public interface AnnotationDao {
    @Query("SELECT * FROM annotations WHERE bookId = :bookId AND bookmark = 0 AND deleted = 0 ORDER BY progress")
    List<Annotation> getHighlights(String bookId);

    @Query("SELECT * FROM annotations WHERE id = :id")
    Annotation find(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(Annotation annotation);

    /**
     * Deleted rows and bookmarks are included here too, unlike the reader's query.
     */
    @Query("SELECT * FROM annotations WHERE synced = 0")
    List<Annotation> getUnsynced();

    @Query("DELETE FROM annotations WHERE id = :id")
    void remove(String id);
}
