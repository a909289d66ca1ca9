/*
 * Creates a ChallengesSearchRepository from the ChallengesApi resolved in the scope.
 */
package app.di

import app.data.ChallengesApi
import challenges.ChallengesSearchRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesSearchRepositoryScopedProvider : Lambda<ChallengesSearchRepository>(2), Function2<Scope, ParametersHolder, ChallengesSearchRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChallengesSearchRepository {
        // Passing null for qualifier and parameters makes Koin pick the default ChallengesApi
        // definition.
        return ChallengesSearchRepository(scope.get<ChallengesApi>(null, null))
    }
}
