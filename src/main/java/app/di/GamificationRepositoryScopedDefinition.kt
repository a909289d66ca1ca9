/*
 * Defines how Koin builds a GamificationRepository. invoke resolves the GamificationApi, aliased
 * here as GamificationApiService, with a null qualifier and null parameters and passes it to the
 * constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.GamificationApi as GamificationApiService
import gamification.GamificationRepository
import kotlin.jvm.internal.Lambda

internal class GamificationRepositoryScopedDefinition : Lambda<GamificationRepository>(2), Function2<Scope,
    ParametersHolder, GamificationRepository> {
  /**
   * GamificationRepository wraps GamificationApiService, and BadgesViewModelDefinition looks up
   * GamificationRepository as a dependency.
   */
  override operator fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): GamificationRepository = GamificationRepository(scope.get(GamificationApiService::class, null, null))

  companion object {
    // A single stateless instance, though every invoke still returns a new repository.
    val instance: GamificationRepositoryScopedDefinition = GamificationRepositoryScopedDefinition()
  }
}
