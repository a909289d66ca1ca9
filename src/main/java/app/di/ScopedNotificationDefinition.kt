/*
 * Builds a ChallengesStatusRepository for Koin from one type-resolved dependency.
 */
package app.di

import challenges.ChallengesStatusRepository
import org.koin.core.definition.Definition

internal val ScopedNotificationDefinition: Definition<ChallengesStatusRepository> = { ChallengesStatusRepository(get()) }
