package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import usecases.PagedFavoritesUseCase

internal class ScopedDefinition20 : Lambda<PagedFavoritesUseCase>(2), Function2<oy.a_2,
    ly.a_2, PagedFavoritesUseCase> {
  /**
   * PagedFavoritesUseCase is built from UserDataSource, the same input FavoritesUseCase receives.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): PagedFavoritesUseCase = PagedFavoritesUseCase(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition20 = ScopedDefinition20()
  }
}
