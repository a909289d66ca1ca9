/*
 * Declares one Koin module of app-wide singletons: a NetworkHandler built from the Android
 * context, plus five services whose definitions come from provider objects. Four of them go
 * through asDefinition and one is passed as is.
 */
package di.modules

import app.di.ContentRepositoryProvider
import app.di.FactoryServiceDefinition
import app.di.ConfigRepositoryFactoryServiceProvider
import app.di.ScopedContentServiceFactory
import app.di.ScopedStateServiceFactory
import bw.NetworkHandler
import di.asDefinition
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Registrations of the start: application services, splash. */
val startModule = module {
    // androidContext() resolves only when Koin was started with an Android context; otherwise
    // creating this single throws.
    single { NetworkHandler(androidContext()) }
    single(definition = ContentRepositoryProvider.asDefinition())
    single(definition = ScopedContentServiceFactory.asDefinition())
    single(definition = FactoryServiceDefinition)
    single(definition = ConfigRepositoryFactoryServiceProvider.asDefinition())
    single(definition = ScopedStateServiceFactory.asDefinition())
}
