package app.di

import org.koin.core.definition.Definition
import repository.ChallengesRepository

/**
 * Builds a ChallengesRepository, as ScopedGoalDefinition also does.
 */
internal val ScopedLibraryDefinition: Definition<ChallengesRepository> = { ChallengesRepository(get()) }
