/*
 * Builds ReadingRepository from the scope's ReadingApi looked up by type only; injection
 * parameters are ignored and a missing binding aborts construction.
 */
package app.di

import app.data.ReadingApi
import repository.ReadingRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingRepositoryDefinition : Lambda<ReadingRepository>(2), Function2<Scope, ParametersHolder,
    ReadingRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ReadingRepository(scope.get(ReadingApi::class, null, null))
}
