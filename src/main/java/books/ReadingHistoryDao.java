/*
 * Room access to the reading_history table, where each session is a new row.
 */
package books;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ReadingHistoryDao {
    /**
     * Returns the generated row id.
     */
    @Insert
    long insert(ReadingHistoryEntry entry);

    /**
     * Newest session first.
     */
    @Query("SELECT * FROM reading_history WHERE bookId = :bookId ORDER BY openedAt DESC")
    List<ReadingHistoryEntry> getByBook(String bookId);
}
