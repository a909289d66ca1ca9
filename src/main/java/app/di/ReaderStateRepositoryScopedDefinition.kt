/*
 * Creates a ReaderStateRepository backed by the ReaderStateStore resolved from the supplied scope.
 * The class keeps no state, so the companion's single object can serve every resolution, and the
 * ParametersHolder argument is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import app.data.ReaderStateStore
import kotlin.jvm.internal.Lambda
import readerstate.ReaderStateRepository

internal class ReaderStateRepositoryScopedDefinition : Lambda<ReaderStateRepository>(2), Function2<Scope,
    ParametersHolder, ReaderStateRepository> {
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): ReaderStateRepository = ReaderStateRepository(scope.get(ReaderStateStore::class, null, null))

  companion object {
    val instance: ReaderStateRepositoryScopedDefinition = ReaderStateRepositoryScopedDefinition()
  }
}
