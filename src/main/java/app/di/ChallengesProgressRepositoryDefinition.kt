/*
 * Supplies ChallengesProgressRepository with the unqualified ChallengesApi from the scope, as the
 * history and local repository definitions do; the ParametersHolder argument goes unused here.
 */
package app.di

import app.challenges.ChallengesProgressRepository
import app.data.ChallengesApi
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesProgressRepositoryDefinition : Lambda<ChallengesProgressRepository>(2), Function2<Scope, ParametersHolder,
    ChallengesProgressRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ChallengesProgressRepository(scope.get(ChallengesApi::class, null, null))
}
