/*
 * Declares the Room database: nine entity classes at schema version 1, no exported schema file,
 * and an abstract getter for each DAO, which Room's generated subclass implements. create opens
 * the file named NAME and builds a new database object on each call.
 */
package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import annotation.Annotation;
import app.data.NotificationDao;
import app.data.NotificationEntity;
import app.reader.ReaderSettings;
import books.AnnotationDao;
import books.BookDao;
import books.BookData;
import books.BookmarkDao;
import books.LastReading;
import books.LastReadingDao;
import books.ReaderSettingDao;
import books.ReadingHistoryDao;
import books.ReadingHistoryEntry;
import entities.HoldRequest;
import favoritestore.FavoriteEntity;
import favoritestore.FavoritesDao;
import holdstore.HoldsDao;
import loanstore.Book;
import loanstore.RecommendedDao;

/**
 * The app's Room database. DaoModule registers each of its DAOs. Queries are small and the
 * reader reads a few rows while it lays out its views, so queries may run on the main thread.
 */
@Database(entities = {BookData.class, Annotation.class, LastReading.class, ReadingHistoryEntry.class,
        ReaderSettings.class, NotificationEntity.class, FavoriteEntity.class, HoldRequest.class,
        Book.class}, version = 1,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // The file name in the app's database directory; another name opens a separate, empty database
    // and leaves the old file in place.
    public static final String NAME = "velvitro.db";

    public static AppDatabase create(Context context) {
        // No migration is registered, so a change to the entities needs a raised version and a
        // migration, or opening an existing file fails with an IllegalStateException.
        return Room.databaseBuilder(context, AppDatabase.class, NAME).allowMainThreadQueries().build();
    }

    // Room generates the body of this getter and each one below; the returned type must be an
    // interface or abstract class annotated @Dao.
    public abstract BookDao getBookDao();

    public abstract BookInfoDao getBookInfoDao();

    public abstract BookmarkDao getBookmarkDao();

    public abstract AnnotationDao getAnnotationDao();

    public abstract LastReadingDao getLastReadingDao();

    public abstract ReadingHistoryDao getReadingHistoryDao();

    public abstract ReaderSettingDao getReaderSettingDao();

    public abstract StatisticsDao getStatisticsDao();

    public abstract StatisticsEventReaderDao getStatisticsEventReaderDao();

    public abstract FindawayLoanDao getFindawayLoanDao();

    public abstract LoanDao getLoanDao();

    public abstract MediaInfoDao getMediaInfoDao();

    public abstract SuggestPurchaseUserDao getSuggestPurchaseUserDao();

    public abstract NotificationDao getNotificationDao();

    public abstract FavoritesDao getFavoritesDao();

    public abstract HoldsDao getHoldsDao();

    public abstract RecommendedDao getRecommendedDao();
}
