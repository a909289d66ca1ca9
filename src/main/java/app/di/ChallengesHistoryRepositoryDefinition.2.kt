package app.di

import challenges.ChallengesHistoryRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ChallengesHistoryRepository; api is resolved from p1 by the constructor's parameter type.
 */
internal object ChallengesHistoryRepositoryDefinition : Function2<Scope, ParametersHolder, ChallengesHistoryRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ChallengesHistoryRepository(
        api = p1.get(),
    )
}
