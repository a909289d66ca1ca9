/*
 * Returns a ChallengeListRepository built around the scope's ChallengesApi, referenced through the
 * ChallengeApi alias; any parameters passed in are ignored by invoke.
 */
package app.di

import app.data.ChallengesApi as ChallengeApi
import di.parameters.ParametersHolder
import challenges.ChallengeListRepository
import org.koin.core.scope.Scope

internal object ChallengeListRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ChallengeListRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeListRepository {
        return ChallengeListRepository(
            api = scope.get<ChallengeApi>()
        )
    }
}
