/*
 * Adds a Koin singleton for each DAO that AppDatabase exposes to the module it is invoked on, so
 * other definitions can get a DAO by its type. Each lambda resolves AppDatabase only when its DAO
 * is first requested.
 */
package app.di

import books.ReadingHistoryDao
import velvitro.reader.base.view.AppDatabase
import org.koin.core.module.Module

object DaoModule : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.single {
      get<AppDatabase>().holdsDao
    }
    module.single {
      get<AppDatabase>().statisticsDao
    }
    module.single {
      get<AppDatabase>().statisticsEventReaderDao
    }
    module.single {
      get<AppDatabase>().favoritesDao
    }
    module.single {
      get<AppDatabase>().findawayLoanDao
    }
    module.single {
      get<AppDatabase>().bookInfoDao
    }
    module.single {
      get<AppDatabase>().loanDao
    }
    module.single {
      get<AppDatabase>().bookmarkDao
    }
    module.single {
      get<AppDatabase>().lastReadingDao
    }
    // ReadingHistoryDao comes from ReadingHistoryDaoDefinition rather than an inline lambda, and
    // the type argument sets the type it is bound under.
    module.single<ReadingHistoryDao>(definition = ReadingHistoryDaoDefinition)
    module.single {
      get<AppDatabase>().bookDao
    }
    module.single {
      get<AppDatabase>().mediaInfoDao
    }
    module.single {
      get<AppDatabase>().annotationDao
    }
    module.single {
      get<AppDatabase>().readerSettingDao
    }
    module.single {
      get<AppDatabase>().recommendedDao
    }
    module.single {
      get<AppDatabase>().suggestPurchaseUserDao
    }
  }
}
