package velvitro.reader.base.view;

import androidx.room.Dao;

/** A DAO of AppDatabase that DaoModule registers; the reader makes no query on it. */
@Dao
public interface BookInfoDao {
}
