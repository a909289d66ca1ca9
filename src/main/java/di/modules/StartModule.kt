package di.modules

import org.koin.dsl.module

/** Registrations of the start: application services, splash. */
val startModule = module {
}
