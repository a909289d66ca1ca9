/*
 * Creates a ChallengesRepositoryImpl from the ChallengesApi resolved in the scope;
 * HistoryChallengesDefinition asks the scope for this same concrete type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ChallengesApi
import challenges.ChallengesRepositoryImpl

internal object ScopedChallengesRepositoryDefinition :
    Function2<Scope, ParametersHolder, ChallengesRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ChallengesRepositoryImpl(
        scope.get(ChallengesApi::class, null, null)
    )
}
