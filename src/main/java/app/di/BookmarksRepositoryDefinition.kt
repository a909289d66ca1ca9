/*
 * Koin factory body that builds a BookmarksRepository from the scope's unqualified ReadingApi
 * binding; the ParametersHolder passed at injection is never read.
 */
package app.di

import app.data.ReadingApi
import repository.BookmarksRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarksRepositoryDefinition : Lambda<BookmarksRepository>(2), Function2<Scope, ParametersHolder,
    BookmarksRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      BookmarksRepository(scope.get(ReadingApi::class, null, null))
}
