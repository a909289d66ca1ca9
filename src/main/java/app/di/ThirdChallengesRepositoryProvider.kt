package app.di

import app.data.ReaderApi
import injection.OwnerScope
import di.parameters.ParametersHolder
import repositories.ChallengesRepository
import kotlin.jvm.internal.Lambda

private object ThirdChallengesRepositoryProvider :
    Lambda<ChallengesRepository>(2),
    Function2<OwnerScope, ParametersHolder, ChallengesRepository> {
    /**
     * Returns a new ChallengesRepository built over ReaderApi each time this factory runs.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChallengesRepository =
        ChallengesRepository(scope.get(ReaderApi::class, null, null))
}
