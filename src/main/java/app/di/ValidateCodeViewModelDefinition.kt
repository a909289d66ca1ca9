package app.di

import domain.ChallengesRepository
import kotlinx.coroutines.Dispatchers
import app.signup.ValidationRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateCodeViewModelDefinition : Lambda<ValidateCodeViewModel>(2), Function2<Scope, ParametersHolder,
    ValidateCodeViewModel> {
  /**
   * Takes the UI dispatcher and the validation repository in that constructor order. The
   * repository is looked up by type only, so no qualifier distinguishes between definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ValidateCodeViewModel(Dispatchers.Main,
        scope.get(ValidationRepository::class, null, null))
}
