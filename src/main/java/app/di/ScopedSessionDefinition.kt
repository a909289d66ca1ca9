/*
 * Builds a HoldsRepository for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import repositories.HoldsRepository

internal val ScopedSessionDefinition: Definition<HoldsRepository> = { HoldsRepository(get()) }
