/*
 * Produces a ChallengesRepository from the unqualified ReaderApi exactly as
 * ChallengesRepositoryDefinition does, so either definition yields an instance built the same way;
 * parameters are ignored.
 */
package app.di

import app.data.ReaderApi
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SecondChallengesRepositoryDefinition : Lambda<ChallengesRepository>(2), Function2<Scope, ParametersHolder,
    ChallengesRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ChallengesRepository(scope.get(ReaderApi::class, null, null))
}
