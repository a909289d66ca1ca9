/*
 * Builds a domain ChallengesRepository from the scope's ReaderApi; it is a different type from the
 * ChallengesRepositoryImpl built elsewhere.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ReaderApi
import domain.ChallengesRepository

internal object ScopedGroupDefinition :
    Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ChallengesRepository(
        scope.get(ReaderApi::class, null, null)
    )
}
