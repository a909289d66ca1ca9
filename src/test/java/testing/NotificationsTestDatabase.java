package testing;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.NotificationDao;
import app.data.NotificationEntity;

/** An in-memory database of the notifications table, for tests until the app's database holds it. */
@Database(entities = {NotificationEntity.class}, version = 1, exportSchema = false)
public abstract class NotificationsTestDatabase extends RoomDatabase {
    public abstract NotificationDao notificationDao();
}
