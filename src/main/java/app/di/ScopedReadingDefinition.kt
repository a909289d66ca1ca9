/*
 * Builds a ReadingStore for Koin, resolving its one dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import reading.ReadingStore

internal val ScopedReadingDefinition: Definition<ReadingStore> = { ReadingStore(get()) }
