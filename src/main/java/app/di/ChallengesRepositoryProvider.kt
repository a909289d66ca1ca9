/*
 * Gives Koin a factory that builds a ChallengesRepository over the scope's ReaderApi, resolved
 * with no qualifier; a lookup failure propagates out of invoke unchanged.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda

private object ChallengesRepositoryProvider :
    Lambda<ChallengesRepository>(2),
    Function2<OwnerScope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ChallengesRepository =
        ChallengesRepository(scope.get(ReaderApi::class, null, null))
}
