/*
 * Creates a new ReaderUseCase for Koin on every call from the unqualified ReaderDataSource in the
 * scope; a missing definition makes the lookup throw.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.ReaderDataSource
import domain.ReaderUseCase
import kotlin.jvm.internal.Lambda

internal class ReaderUseCaseFactoryDefinition : Lambda<ReaderUseCase>(2), Function2<Scope, ParametersHolder,
    ReaderUseCase> {
  /**
   * ReaderUseCase is built from ReaderDataSource; the second argument is left unread.
   */
  override operator fun invoke(scope: Scope, it: ParametersHolder): ReaderUseCase =
      ReaderUseCase(scope.get(ReaderDataSource::class, null, null))

  companion object {
    // Single shared instance of this stateless function.
    val instance: ReaderUseCaseFactoryDefinition = ReaderUseCaseFactoryDefinition()
  }
}
