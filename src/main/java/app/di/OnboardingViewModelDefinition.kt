/*
 * Assembles OnboardingViewModel from six scope lookups, each by type without qualifier:
 * OnboardingRepository, OnboardingStepRepository, OnboardingPreferences, LoginRepository,
 * GamificationRepository and Analytics. Arguments are positional, so their order must match the
 * constructor; unlike most view model definitions here, no dispatcher is passed, and parameters
 * are ignored.
 */
package app.di

import analytics.Analytics
import gamification.GamificationRepository
import app.onboarding.LoginRepository
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingRepository
import app.onboarding.OnboardingStepRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingViewModelDefinition : Lambda<OnboardingViewModel>(2), Function2<Scope, ParametersHolder,
    OnboardingViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = OnboardingViewModel(scope.
      get(OnboardingRepository::class, null, null), scope.get(
      OnboardingStepRepository::class, null, null), scope.get(
      OnboardingPreferences::class, null, null), scope.get(LoginRepository::class, null, null),
        scope.get(GamificationRepository::class, null, null), scope.get(Analytics::class, null,
        null))
}
