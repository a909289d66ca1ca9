/*
 * Creates ChallengesHistoryRepository from ChallengesApi resolved by type alone, with no
 * qualifier; injection parameters are ignored, and a missing ChallengesApi binding aborts
 * construction.
 */
package app.di

import challenges.ChallengesHistoryRepository
import app.data.ChallengesApi
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesHistoryRepositoryDefinition : Lambda<ChallengesHistoryRepository>(2), Function2<Scope, ParametersHolder,
    ChallengesHistoryRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ChallengesHistoryRepository(scope.get(ChallengesApi::class, null, null))
}
