package app.di

import data.GamificationApiService
import gamification.GamificationRepository
import kotlin.jvm.internal.Lambda

internal class ScopedDefinition16 : Lambda<GamificationRepository>(2), Function2<oy.a_2,
    ly.a_2, GamificationRepository> {
  /**
   * GamificationRepository wraps GamificationApiService, and BadgesViewModelDefinition looks up
   * GamificationRepository as a dependency.
   */
  override operator fun invoke(
    `$this$scoped`: oy.a_2,
    it: ly.a_2,
  ): GamificationRepository = GamificationRepository(`$this$scoped`.f(GamificationApiService::class, null, null))

  companion object {
    val instance: ScopedDefinition16 = ScopedDefinition16()
  }
}
