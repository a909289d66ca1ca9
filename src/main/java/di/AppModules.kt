package di

import android.app.Application
import di.modules.bookshelfModule
import di.modules.challengesPendingModule
import di.modules.coreDataSessionModule
import di.modules.daoModule
import di.modules.listsModule
import di.modules.notificationsScreensModule
import di.modules.recordModule
import di.modules.sharedModule
import di.modules.shellModule
import di.modules.loginFlowModule
import di.modules.loginModule
import di.modules.audioModule
import di.modules.catalogModule
import di.modules.challengesModule
import di.modules.coreDataModule
import di.modules.readerModule
import di.modules.notificationsModule
import di.modules.startModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Starts Koin with the application context and the modules that register the app/di definitions.
 * Each part of the app keeps its registrations in one module of di.modules.
 */
object AppModules {

    private val modules: List<Module>
        get() = listOf(
            startModule,
            bookshelfModule,
            loginModule,
            loginFlowModule,
            readerModule,
            coreDataModule,
            catalogModule,
            notificationsModule,
            challengesModule,
            audioModule,
            shellModule,
            coreDataSessionModule,
            listsModule,
            recordModule,
            challengesPendingModule,
            notificationsScreensModule,
            daoModule,
            sharedModule,
        )

    fun init(app: Application) {
        // A second Application in the same process (each test's) gets a Koin of its own: the one
        // an earlier Application left holds that Application's context.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(modules)
        }
    }
}
