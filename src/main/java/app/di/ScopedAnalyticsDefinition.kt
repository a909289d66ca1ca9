/*
 * Builds a ChallengesRepositoryImpl for Koin, resolving its one dependency by type.
 */
package app.di

import challenges.ChallengesRepositoryImpl
import org.koin.core.definition.Definition

internal val ScopedAnalyticsDefinition: Definition<ChallengesRepositoryImpl> = { ChallengesRepositoryImpl(get()) }
