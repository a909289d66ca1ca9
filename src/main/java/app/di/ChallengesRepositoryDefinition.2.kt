package app.di

import app.data.ReaderApi
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import repository.ChallengesRepository

/**
 * Builds a ChallengesRepository from the scope's ReaderApi; the holder parameters are ignored.
 */
private object ChallengesRepositoryDefinition :
    Function2<Scope, ParametersHolder, ChallengesRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): ChallengesRepository {
        return ChallengesRepository(
            api = owner.get<ReaderApi>()
        )
    }
}
