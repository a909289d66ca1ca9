/*
 * Builds another domain ChallengesRepository from one type-resolved Koin dependency.
 */
package app.di

import org.koin.core.definition.Definition
import domain.ChallengesRepository

internal val ScopedLibraryDefinition: Definition<ChallengesRepository> = { ChallengesRepository(get()) }
