package app.di

import app.domain.ChallengesRepository
import kotlinx.coroutines.Dispatchers
import app.signup.ValidationRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateCodeViewModelDefinition : Lambda<ValidateCodeViewModel>(2), Function2<Scope, ParametersHolder,
    ValidateCodeViewModel> {
  /**
   * Takes the preferences, challenges and validation repositories in that constructor order.
   * ChallengesRepository is looked up by type only, so no qualifier distinguishes between
   * definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ValidateCodeViewModel(Dispatchers.Main, scope.get(ChallengesRepository::class, null,
        null), scope.get(ValidationRepository::class, null, null))
}
