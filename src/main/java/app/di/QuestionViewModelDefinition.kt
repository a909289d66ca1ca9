package app.di

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel

internal class QuestionViewModelDefinition : Lambda<QuestionViewModel>(2), Function2<Scope,
    ParametersHolder, QuestionViewModel> {
  /**
   * The parameter is named params but goes unused; QuestionViewModel receives only the
   * UI dispatcher.
   */
  override operator fun invoke(
    scope: Scope,
    params: ParametersHolder,
  ): QuestionViewModel =
      QuestionViewModel(Dispatchers.Main)

  companion object {
    val instance: QuestionViewModelDefinition = QuestionViewModelDefinition()
  }
}
