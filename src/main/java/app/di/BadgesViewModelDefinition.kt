/*
 * Builds a BadgesViewModel for Koin from the main dispatcher and a GamificationRepository resolved
 * from the calling scope. The shared companion instance is the one meant for registration, and the
 * ParametersHolder argument is ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import gamification.GamificationRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel

internal class BadgesViewModelDefinition : Lambda<BadgesViewModel>(2), Function2<Scope,
    ParametersHolder, BadgesViewModel> {
  override operator fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): BadgesViewModel {
    // registrationRepo holds a CoroutineDispatcher, always Dispatchers.Main, and is passed as the
    // first constructor argument.
    val registrationRepo: CoroutineDispatcher = Dispatchers.Main
    val challengesRepo: GamificationRepository = scope.get(GamificationRepository::class, null, null)
    return BadgesViewModel(registrationRepo, challengesRepo)
  }

  companion object {
    val instance: BadgesViewModelDefinition = BadgesViewModelDefinition()
  }
}
