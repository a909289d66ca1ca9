/*
 * Builds a logging Logger for Koin, resolving its dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import logging.Logger

internal val ScopedLoggerDefinition: Definition<Logger> = { Logger(get()) }
