/*
 * Constructs ChallengesRepository from the unqualified ReaderApi as its one dependency;
 * SecondChallengesRepositoryDefinition builds the same type in the same way, and both ignore
 * parameters.
 */
package app.di

import app.data.ReaderApi
import domain.ChallengesRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengesRepositoryDefinition : Lambda<ChallengesRepository>(2), Function2<Scope, ParametersHolder, ChallengesRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChallengesRepository(scope.get(
      ReaderApi::class, null, null))
  }
