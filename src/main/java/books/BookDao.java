/*
 * Room access to the books table, keyed by record id.
 */
package books;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface BookDao {
    @Query("SELECT * FROM books WHERE id = :id")
    BookData find(String id);

    /**
     * Replaces the row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(BookData book);
}
