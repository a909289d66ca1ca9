/*
 * Builds a BookDeleter for Koin, resolving its one dependency by type.
 */
package app.di

import app.domain.usecase.BookDeleter
import org.koin.core.definition.Definition

internal val ScopedDatabaseDefinition: Definition<BookDeleter> = { BookDeleter(get()) }
