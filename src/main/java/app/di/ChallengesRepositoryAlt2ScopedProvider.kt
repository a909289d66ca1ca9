/*
 * Creates a ChallengesRepository from the ReaderApi resolved in the current scope.
 */
package app.di

import app.data.ReaderApi
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesRepositoryAlt2ScopedProvider : Lambda<ChallengesRepository>(2), Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChallengesRepository {
        // Each call constructs a new ChallengesRepository; the ReaderApi instance comes from Koin.
        return ChallengesRepository(scope.get<ReaderApi>(null, null))
    }
}
