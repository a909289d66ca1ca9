/*
 * Builds a PagedFavoritesUseCase for Koin each time it is invoked, passing the ApiService (aliased
 * UserDataSource) looked up in the scope without qualifier or parameters.
 */
package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.PagedFavoritesUseCase

internal class PagedFavoritesUseCaseScopedDefinition : Lambda<PagedFavoritesUseCase>(2), Function2<Scope,
    ParametersHolder, PagedFavoritesUseCase> {
  /**
   * PagedFavoritesUseCase is built from UserDataSource, the same input FavoritesUseCase receives.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): PagedFavoritesUseCase = PagedFavoritesUseCase(scope.get(UserDataSource::class, null, null))

  companion object {
    // No fields are kept between calls, so one instance covers every lookup.
    val instance: PagedFavoritesUseCaseScopedDefinition = PagedFavoritesUseCaseScopedDefinition()
  }
}
