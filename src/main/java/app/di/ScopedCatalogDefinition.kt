/*
 * Builds a CatalogStore for Koin, resolving its one dependency by type.
 */
package app.di

import catalog.CatalogStore
import org.koin.core.definition.Definition

internal val ScopedCatalogDefinition: Definition<CatalogStore> = { CatalogStore(get()) }
