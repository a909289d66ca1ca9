/*
 * Creates a ChallengesListRepository from the ChallengesApi held in the Koin scope; Koin throws if
 * no unqualified ChallengesApi definition is reachable, so nothing is built then.
 */
package app.di

import app.data.ChallengesApi
import challenges.ChallengesListRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesListRepositoryScopedProvider : Lambda<ChallengesListRepository>(2), Function2<Scope, ParametersHolder, ChallengesListRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): ChallengesListRepository {
        return ChallengesListRepository(scope.get<ChallengesApi>(null, null))
    }
}
