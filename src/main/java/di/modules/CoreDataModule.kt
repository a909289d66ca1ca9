/*
 * Builds the Koin module for the core data layer. Most entries are single, built on first request
 * and then shared by every resolver, while the storage, the reader's data source and its state
 * store are factories.
 */
package di.modules

import app.data.BookApi
import app.data.ConfigApi
import app.data.ContentApi
import app.data.NotificationApi
import app.data.ReaderApi
import app.di.ContextStorageDefinition
import app.di.ReaderDataSourceDefinition
import app.di.ReaderStateStoreDefinition
import app.di.ScopedLoggerDefinition
import app.di.ScopedPreferencesDefinition
import app.updates.LastUpdateStore
import app.updates.Session
import common.FilterContract
import di.asDefinition
import network.RetrofitProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Registrations of the core data layer: the preferences store, the device's storage, the reader's
 * data sources, the log and the platform's Retrofit APIs.
 */
val coreDataModule = module {
    // This one single also answers requests for FilterContract, Session and LastUpdateStore, so
    // all four types return the same object, and it must implement each bound type.
    single(definition = ScopedPreferencesDefinition) binds arrayOf(FilterContract::class, Session::class, LastUpdateStore::class)
    factory(definition = ContextStorageDefinition)
    factory(definition = ReaderDataSourceDefinition.asDefinition())
    factory(definition = ReaderStateStoreDefinition.asDefinition())
    single(definition = ScopedLoggerDefinition)
    single { app.data.source.ServerConfiguration(androidContext(), get()) }

    // One proxy per API for the container's life, unlike the factory-registered APIs in
    // challengesModule.
    single { RetrofitProvider.getInstance().getRetrofit().create(ReaderApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(NotificationApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(ConfigApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(BookApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(ContentApi::class.java) }
}
