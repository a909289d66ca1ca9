/*
 * Room access to the notifications table on the device. It offers queries, per-id and bulk
 * updates, and replaceAll, which swaps the whole table for a new list in one transaction.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/** The notifications kept on the device, newest first. */
@Dao
public abstract class NotificationDao {
    @Query("SELECT * FROM notifications ORDER BY dateCreated DESC")
    public abstract List<NotificationEntity> getAll();

    /**
     * Room stores the boolean read column as 0 or 1, so this counts rows not yet marked read.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE read = 0")
    public abstract int countUnread();

    /**
     * A row whose id already exists is replaced, so inserting the same notification twice keeps
     * one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<NotificationEntity> notifications);

    @Query("UPDATE notifications SET read = 1 WHERE id = :id")
    public abstract void markRead(String id);

    @Query("UPDATE notifications SET read = 1")
    public abstract void markAllRead();

    @Query("DELETE FROM notifications WHERE id IN (:ids)")
    public abstract void delete(List<String> ids);

    @Query("DELETE FROM notifications")
    public abstract void deleteAll();

    /** The inbox as the platform has it now, in place of the one kept. */
    @Transaction
    public void replaceAll(List<NotificationEntity> notifications) {
        // Clearing first drops notifications absent from the new list; under @Transaction, a
        // failing insert rolls the delete back too.
        deleteAll();
        insertAll(notifications);
    }
}
