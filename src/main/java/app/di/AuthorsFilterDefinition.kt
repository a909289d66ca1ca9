package app.di

import authors.AuthorsFilter
import app.data.ReaderDataSource
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorsFilterDefinition : Lambda<AuthorsFilter>(2), Function2<Scope, ParametersHolder,
    AuthorsFilter> {
  /**
   * Built from ReaderDataSource, the same unqualified binding AuthorsDataSource receives;
   * parameters are ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      AuthorsFilter(scope.get(ReaderDataSource::class, null, null))
}
