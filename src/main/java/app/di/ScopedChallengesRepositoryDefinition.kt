package app.di

import app.data.ChallengesApi
import challenges.ChallengesRepositoryImpl

/**
 * Produces the concrete ChallengesRepositoryImpl type that HistoryChallengesDefinition asks for.
 */
internal object ScopedChallengesRepositoryDefinition :
    Function2<oy.a_2, ly.a_2, ChallengesRepositoryImpl> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = ChallengesRepositoryImpl(
        scope.f(ChallengesApi::class, null, null)
    )
}
