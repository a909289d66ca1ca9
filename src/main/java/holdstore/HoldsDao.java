package holdstore;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;


import entities.HoldRequest;

/** The holds table: the holds the user placed from this device. */
@Dao
public interface HoldsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HoldRequest hold);

    @Delete
    void cancel(HoldRequest hold);

}
