/*
 * Creates OnboardingRepository over the unqualified OnboardingApi; the result is itself one of the
 * six dependencies OnboardingViewModelDefinition fetches from the scope.
 */
package app.di

import app.data.OnboardingApi
import app.onboarding.OnboardingRepository
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingRepositoryDefinition : Lambda<OnboardingRepository>(2), Function2<Scope, ParametersHolder,
    OnboardingRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      OnboardingRepository(scope.get(OnboardingApi::class, null, null))
}
