package app.di

import org.koin.core.definition.Definition
import search.SearchRepository

/**
 * Builds a SearchRepository, which finds its session and stored filters through Koin itself.
 */
internal val ScopedSearchDefinition: Definition<SearchRepository> = { SearchRepository() }
