package app.di

import common.ViewModelDependencies
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel

internal class QuestionViewModelDefinition : Lambda<QuestionViewModel>(2), Function2<oy.a_2,
    ly.a_2, QuestionViewModel> {
  /**
   * The parameter is named params but goes unused; QuestionViewModel receives only the
   * ViewModelDependencies lookup result.
   */
  override operator fun invoke(
    `$this$viewModel`: oy.a_2,
    params: ly.a_2,
  ): QuestionViewModel =
      QuestionViewModel(`$this$viewModel`.f(ViewModelDependencies::class, null, null))

  companion object {
    val instance: QuestionViewModelDefinition = QuestionViewModelDefinition()
  }
}
