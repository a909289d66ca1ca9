package app.di

import common.ViewModelDependencies
import gamification.GamificationRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel

internal class BadgesViewModelDefinition : Lambda<BadgesViewModel>(2), Function2<oy.a_2,
    ly.a_2, BadgesViewModel> {
  override operator fun invoke(
    `$this$viewModel`: oy.a_2,
    params: ly.a_2,
  ): BadgesViewModel {
    // Lookups run top to bottom; if one throws, the view model is never built.
    val registrationRepo: ViewModelDependencies =
        `$this$viewModel`.f(ViewModelDependencies::class, null, null)
    val challengesRepo: GamificationRepository = `$this$viewModel`.f(GamificationRepository::class, null, null)
    // Arguments go in by position, with ViewModelDependencies first.
    return BadgesViewModel(registrationRepo, challengesRepo)
  }

  companion object {
    val instance: BadgesViewModelDefinition = BadgesViewModelDefinition()
  }
}
