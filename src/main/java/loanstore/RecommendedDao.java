/*
 * Room DAO over recommended_books: it reads all rows or one row by record id, and inserts rows.
 */
package loanstore;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The recommended titles kept on the device. */
@Dao
public interface RecommendedDao {
    @Query("SELECT * FROM recommended_books")
    List<Book> getAll();

    @Query("SELECT * FROM recommended_books WHERE recordId = :recordId")
    Book findByRecordId(String recordId);

    /**
     * REPLACE makes insert an upsert: a book whose record id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Book book);
}
