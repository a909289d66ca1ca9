/*
 * Constructs ReadingProgressRepository from ReaderApi, resolved without qualifier just as the
 * challenges repository definitions resolve it; the ParametersHolder is not read.
 */
package app.di

import app.data.ReaderApi
import progress.ReadingProgressRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingProgressRepositoryDefinition : Lambda<ReadingProgressRepository>(2), Function2<Scope, ParametersHolder,
    ReadingProgressRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ReadingProgressRepository(scope.get(ReaderApi::class, null, null))
}
