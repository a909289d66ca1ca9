/*
 * Builds ChallengesLocalRepository around ChallengesApi, the same unqualified binding that the
 * history and progress repository definitions fetch; parameters given at injection are not
 * consulted.
 */
package app.di

import app.challenges.ChallengesLocalRepository
import app.data.ChallengesApi
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesLocalRepositoryDefinition : Lambda<ChallengesLocalRepository>(2), Function2<Scope, ParametersHolder,
    ChallengesLocalRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ChallengesLocalRepository(scope.get(ChallengesApi::class, null, null))
}
