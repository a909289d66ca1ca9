/*
 * Creates ReadingListRepository over the unqualified ReadingApi, which
 * BookmarksRepositoryDefinition and ReadingRepositoryDefinition also fetch; injection parameters
 * play no part.
 */
package app.di

import app.data.ReadingApi
import app.domain.ReadingListRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingListRepositoryDefinition : Lambda<ReadingListRepository>(2), Function2<Scope, ParametersHolder,
    ReadingListRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ReadingListRepository(scope.get(ReadingApi::class, null, null))
}
