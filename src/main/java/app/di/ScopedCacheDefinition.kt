/*
 * Builds a BookmarksRepository for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import repository.BookmarksRepository

internal val ScopedCacheDefinition: Definition<BookmarksRepository> = { BookmarksRepository(get()) }
