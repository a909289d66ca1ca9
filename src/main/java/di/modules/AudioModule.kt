package di.modules

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import settings.AppSettings

/** Registrations of the audiobook and media players. */
val audioModule = module {
    single { AppSettings(androidContext()) }
}
