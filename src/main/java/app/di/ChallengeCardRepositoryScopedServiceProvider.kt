/*
 * Builds a ChallengeCardRepository from the scope's ChallengesApi, which this file refers to under
 * the alias ChallengeApi; the parameters argument is ignored.
 */
package app.di

import app.data.ChallengesApi as ChallengeApi
import di.parameters.ParametersHolder
import challenges.ChallengeCardRepository
import org.koin.core.scope.Scope

internal object ChallengeCardRepositoryScopedServiceProvider : Function2<Scope, ParametersHolder, ChallengeCardRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChallengeCardRepository {
        return ChallengeCardRepository(
            api = scope.get<ChallengeApi>()
        )
    }
}
