package app.di

import org.koin.core.definition.Definition
import repository.SearchRepository

/**
 * Builds a SearchRepository whose single argument Koin resolves.
 */
internal val ScopedSearchDefinition: Definition<SearchRepository> = { SearchRepository(get()) }
