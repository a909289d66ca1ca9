/*
 * Another factory producing a ChallengesRepository over the scope's ReaderApi; its construction
 * matches the other two challenges repository factories here, one new instance per call.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda

private object ThirdChallengesRepositoryProvider :
    Lambda<ChallengesRepository>(2),
    Function2<OwnerScope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChallengesRepository =
        ChallengesRepository(scope.get(ReaderApi::class, null, null))
}
