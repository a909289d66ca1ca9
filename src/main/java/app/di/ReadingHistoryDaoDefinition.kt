package app.di

import books.ReadingHistoryDao
import org.koin.core.definition.Definition
import velvitro.reader.base.view.AppDatabase

/**
 * The reading history DAO of the app's database, which DaoModule registers as ReadingHistoryDao.
 */
internal val ReadingHistoryDaoDefinition: Definition<ReadingHistoryDao> = { get<AppDatabase>().readingHistoryDao }
