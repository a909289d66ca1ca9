/*
 * Yields an AuthorsDataSource wrapping the unqualified ReaderDataSource, the same binding
 * AuthorsFilterDefinition passes to AuthorsFilter; injection parameters are ignored.
 */
package app.di

import authors.AuthorsDataSource
import app.data.ReaderDataSource
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object JalroDexRepositoryDefinition : Lambda<AuthorsDataSource>(2), Function2<Scope, ParametersHolder,
    AuthorsDataSource> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      AuthorsDataSource(scope.get(ReaderDataSource::class, null, null))
}
