package app.di

import app.data.ReaderApi
import domain.ChallengesRepository

/**
 * Returns the domain ChallengesRepository, a different type from
 * challenges.ChallengesRepositoryImpl.
 */
internal object ScopedGroupDefinition :
    Function2<oy.a_2, ly.a_2, ChallengesRepository> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = ChallengesRepository(
        scope.f(ReaderApi::class, null, null)
    )
}
