/*
 * Builds a BookmarkStore for Koin, resolving its one dependency by type.
 */
package app.di

import bookmarks.BookmarkStore
import org.koin.core.definition.Definition

internal val ScopedBookmarkDefinition: Definition<BookmarkStore> = { BookmarkStore(get()) }
