package app.di

import domain.ChallengesRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelDefinition : Lambda<HelpViewModel>(2), Function2<Scope, ParametersHolder,
    HelpViewModel> {
  /**
   * Needs the UI dispatcher and ChallengesRepository. ChallengesRepository is looked up by
   * type only, with no qualifier to choose between definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = HelpViewModel(Dispatchers.Main, scope.get(ChallengesRepository::class, null,
        null))
}
