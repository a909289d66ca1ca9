/*
 * Builds a ChallengesRepository from the scope's ReaderApi in the same way as the other challenges
 * repository factories in this package, producing a new instance per call.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda

private object SecondChallengesRepositoryProvider :
    Lambda<ChallengesRepository>(2),
    Function2<OwnerScope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChallengesRepository =
        ChallengesRepository(scope.get(ReaderApi::class, null, null))
}
