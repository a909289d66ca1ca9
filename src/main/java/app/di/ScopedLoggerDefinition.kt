package app.di

import org.koin.core.definition.Definition
import session.Logger

/**
 * Builds a Logger whose one argument Koin resolves.
 */
internal val ScopedLoggerDefinition: Definition<Logger> = { Logger(get()) }
