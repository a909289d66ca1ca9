package app.di

import app.authors.JalroDexRepository
import app.data.ReaderDataSource
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object JalroDexRepositoryDefinition : Lambda<JalroDexRepository>(2), Function2<Scope, ParametersHolder,
    JalroDexRepository> {
  /**
   * Shares the ReaderDataSource binding with AuthorsFilterDefinition; it is resolved unqualified,
   * and call parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      JalroDexRepository(scope.get(ReaderDataSource::class, null, null))
}
