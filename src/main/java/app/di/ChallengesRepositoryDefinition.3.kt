package app.di

import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import reader.ChallengesRepository

/**
 * ChallengesRepository is built on readerApi, resolved from p1 by type.
 */
internal object ChallengesRepositoryDefinition : Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = ChallengesRepository(
        readerApi = p1.get(),
    )
}
