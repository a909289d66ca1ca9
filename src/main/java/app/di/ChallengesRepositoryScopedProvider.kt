/*
 * Constructs a ChallengesRepository whose only dependency, ReaderApi, is pulled from the scope
 * with no qualifier and no parameters.
 */
package app.di

import app.data.ReaderApi
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesRepositoryScopedProvider : Lambda<ChallengesRepository>(2), Function2<Scope, ParametersHolder, ChallengesRepository> {
    /**
     * The holder argument is ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ChallengesRepository {
        return ChallengesRepository(scope.get<ReaderApi>(null, null))
    }
}
