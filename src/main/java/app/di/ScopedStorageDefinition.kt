/*
 * Builds a LoansRepository for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import repositories.LoansRepository

internal val ScopedStorageDefinition: Definition<LoansRepository> = { LoansRepository(get()) }
