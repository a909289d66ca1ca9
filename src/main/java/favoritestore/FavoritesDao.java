package favoritestore;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/** The favorites table: the records the user marked, kept in step with the server. */
@Dao
public interface FavoritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntity favorite);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void add(FavoriteEntity favorite);

    @Query("DELETE FROM favorites WHERE recordId = :recordId")
    void delete(String recordId);

}
