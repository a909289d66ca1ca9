package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import usecases.FavoritesUseCase

internal class ScopedDefinition13 : Lambda<FavoritesUseCase>(2), Function2<oy.a_2,
    ly.a_2, FavoritesUseCase> {
  /**
   * FavoritesUseCase needs only UserDataSource; the second parameter is accepted but never read.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): FavoritesUseCase = FavoritesUseCase(`$this$scoped`.f(UserDataSource::class, null, null))

  companion object {
    val instance: ScopedDefinition13 = ScopedDefinition13()
  }
}
