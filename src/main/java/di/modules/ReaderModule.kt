/*
 * Builds the Koin module for the reader. AppDatabase is a single created from the Android context,
 * and the notification DAO and the reader settings are both read from that one database through
 * get<AppDatabase>(). The reading, settings and dictionary APIs each get their own Retrofit from
 * RetrofitBuilder with ReaderConfig's base URL, not the shared RetrofitProvider. The sync service
 * and the annotations repository are singles shared by all resolvers; the other repositories and
 * use cases are factories.
 */
package di.modules

import app.di.AnnotationsRepositoryDefinition
import app.di.BookmarksRepositoryDefinition
import app.di.ReaderUseCaseFactoryDefinition
import app.di.ReaderApiRepositoryDefinition
import app.di.ReaderHistoryRepositoryDefinition
import app.di.ReaderLibraryRepositoryDefinition
import app.di.ReaderRepositoryDefinition
import app.di.ReaderSyncRepositoryDefinition
import app.di.ReaderSyncServiceDefinition
import app.di.ReadingDataRepositoryDefinition
import app.di.ReadingLocalRepositoryDefinition
import app.di.ReadingProgressRepositoryDefinition
import app.di.ReadingRepositoryDefinition
import app.di.ScopedBookmarkDefinition
import app.di.ScopedDictionaryFactory
import app.di.ReaderSourceScopedProvider
import app.di.ReaderStateHolderScopedProvider
import app.di.ScopedReaderServiceFactory
import app.di.ScopedReadingDefinition
import app.di.ReaderStateRepositoryScopedServiceProvider
import app.di.ReadingHistoryRepositoryScopedServiceProvider
import app.di.ReaderSettingsRepositoryScopedServiceProvider
import app.di.ScopedSyncWorkerDefinition
import app.di.SearchWordViewModelDefinition
import app.di.SyncRepositoryDefinition
import app.data.DictionaryApi
import app.data.ReaderSettingsApi
import app.data.ReadingApi
import app.reader.ReaderSettings
import di.asDefinition
import features.FeatureFlags
import local.ReaderConfig
import network.RetrofitBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import velvitro.reader.base.view.AppDatabase

/**
 * Registrations of the reader: the app's database (and the notifications' DAO of it, which
 * DaoModule does not list), the reader's data on the device and its
 * exchange with the server, the platform's reader APIs and the repositories over them, the
 * reader settings and the search in a book. SyncAnnotationsUseCaseDefinition,
 * ReadingStatsRepositoryScopedServiceProvider and ReaderConfigRepositoryProvider join it once
 * SyncAnnotationsUseCase and ApiService are in the build.
 */
val readerModule = module {
    single { AppDatabase.create(androidContext()) }
    // Reads the DAO once from the single database and keeps it, so every resolver gets that same
    // DAO.
    single { get<AppDatabase>().notificationDao }
    single { ReaderConfig(androidContext()) }
    // A factory, so each resolution queries the DAO again for the row with DEFAULT_ID. When find
    // returns null, the elvis yields a new ReaderSettings() with its defaults, and this line does
    // not save it. The lookup runs synchronously on the thread that resolves it.
    factory { get<AppDatabase>().readerSettingDao.find(ReaderSettings.DEFAULT_ID) ?: ReaderSettings() }
    single { FeatureFlags(get()) }
    // The base URL is read from ReaderConfig once, when this single is first built; a later change
    // in ReaderConfig does not reach the proxy already created.
    single { RetrofitBuilder.newInstance().baseUrl(get<ReaderConfig>().baseUrl).create(ReadingApi::class.java) }
    single { RetrofitBuilder.newInstance().baseUrl(get<ReaderConfig>().baseUrl).create(ReaderSettingsApi::class.java) }
    single { RetrofitBuilder.newInstance().baseUrl(get<ReaderConfig>().baseUrl).create(DictionaryApi::class.java) }

    // Singles, so every repository and worker that resolves the sync service or the annotations
    // repository shares one instance.
    single(definition = ReaderSyncServiceDefinition.asDefinition())
    single(definition = AnnotationsRepositoryDefinition.asDefinition())
    factory(definition = SyncRepositoryDefinition.asDefinition())
    factory(definition = ReaderSyncRepositoryDefinition.asDefinition())
    factory(definition = ScopedSyncWorkerDefinition)

    factory(definition = ReaderRepositoryDefinition.asDefinition())
    factory(definition = ReadingRepositoryDefinition.asDefinition())
    factory(definition = BookmarksRepositoryDefinition.asDefinition())
    factory(definition = ScopedBookmarkDefinition)
    factory(definition = ReadingProgressRepositoryDefinition.asDefinition())
    factory(definition = ScopedReadingDefinition)
    factory(definition = ReaderSettingsRepositoryScopedServiceProvider.asDefinition())
    factory(definition = ReaderStateRepositoryScopedServiceProvider.asDefinition())
    factory(definition = ReaderStateHolderScopedProvider.asDefinition())
    factory(definition = ScopedReaderServiceFactory.asDefinition())
    factory(definition = ReaderLibraryRepositoryDefinition.asDefinition())
    factory(definition = ReaderApiRepositoryDefinition.asDefinition())
    factory(definition = ReaderHistoryRepositoryDefinition.asDefinition())
    factory(definition = ReadingHistoryRepositoryScopedServiceProvider.asDefinition())
    factory(definition = ReaderSourceScopedProvider.asDefinition())
    factory(definition = ReadingDataRepositoryDefinition.asDefinition())
    factory(definition = ReadingLocalRepositoryDefinition.asDefinition())
    factory(definition = ReaderUseCaseFactoryDefinition.instance)
    factory(definition = ScopedDictionaryFactory.asDefinition())

    // The search view model's definition is taken through .instance and, like any viewModel entry,
    // is held per owner.
    viewModel(definition = SearchWordViewModelDefinition.instance)
}
