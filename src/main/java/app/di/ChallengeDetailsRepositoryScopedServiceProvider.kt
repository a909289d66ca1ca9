/*
 * Produces a new ChallengeDetailsRepository on each call, handing it the ChallengesApi (imported
 * as ChallengeApi) that the scope resolves; parameters are not read.
 */
package app.di

import app.data.ChallengesApi as ChallengeApi
import di.parameters.ParametersHolder
import challenges.ChallengeDetailsRepository
import org.koin.core.scope.Scope

internal object ChallengeDetailsRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ChallengeDetailsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeDetailsRepository {
        return ChallengeDetailsRepository(
            api = scope.get<ChallengeApi>()
        )
    }
}
