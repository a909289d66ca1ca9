/*
 * Builds a domain ChallengesRepository for Koin from one type-resolved dependency.
 */
package app.di

import org.koin.core.definition.Definition
import domain.ChallengesRepository

internal val ScopedGoalDefinition: Definition<ChallengesRepository> = { ChallengesRepository(get()) }
