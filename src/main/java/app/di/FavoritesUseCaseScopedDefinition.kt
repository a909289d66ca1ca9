/*
 * Builds FavoritesUseCase instances from the ApiService, aliased as UserDataSource, resolved
 * without a qualifier from the Koin scope. The companion exposes one shared definition.
 */
package app.di

import app.data.ApiService as UserDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.FavoritesUseCase

internal class FavoritesUseCaseScopedDefinition : Lambda<FavoritesUseCase>(2), Function2<Scope,
    ParametersHolder, FavoritesUseCase> {
  /**
   * FavoritesUseCase needs only UserDataSource; the second parameter is accepted but never read.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): FavoritesUseCase = FavoritesUseCase(scope.get(UserDataSource::class, null, null))

  companion object {
    // Holds no state, so one instance serves all resolutions.
    val instance: FavoritesUseCaseScopedDefinition = FavoritesUseCaseScopedDefinition()
  }
}
