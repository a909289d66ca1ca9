/*
 * Room access to the reader_settings table, which holds one row per id.
 */
package books;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.reader.ReaderSettings;

@Dao
public interface ReaderSettingDao {
    @Query("SELECT * FROM reader_settings WHERE id = :id")
    ReaderSettings find(String id);

    /**
     * A row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ReaderSettings settings);
}
