/*
 * Builds a FilterRepository, aliased PreferencesStore, with one type-resolved dependency.
 */
package app.di

import org.koin.core.definition.Definition
import repository.FilterRepository as PreferencesStore

internal val ScopedPreferencesDefinition: Definition<PreferencesStore> = { PreferencesStore(get()) }
