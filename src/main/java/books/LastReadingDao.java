/*
 * Room access to the last_reading table, which holds one row per book.
 */
package books;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LastReadingDao {
    @Query("SELECT * FROM last_reading WHERE bookId = :bookId")
    LastReading find(String bookId);

    /**
     * Replacing keeps only the latest place saved.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(LastReading lastReading);

    /**
     * Rows still waiting for the server.
     */
    @Query("SELECT * FROM last_reading WHERE synced = 0")
    List<LastReading> getUnsynced();
}
