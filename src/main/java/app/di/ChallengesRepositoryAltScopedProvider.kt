/*
 * Builds a ChallengesRepository on top of the ReaderApi from the Koin scope, ignoring any injected
 * parameters.
 */
package app.di

import app.data.ReaderApi
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As an object, one shared instance of this provider serves every call.
 */
internal object ChallengesRepositoryAltScopedProvider : Lambda<ChallengesRepository>(2), Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChallengesRepository {
        return ChallengesRepository(scope.get<ReaderApi>(null, null))
    }
}
