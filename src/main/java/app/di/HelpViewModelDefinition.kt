package app.di

import app.domain.ChallengesRepository
import app.preferences.PreferencesRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelDefinition : Lambda<HelpViewModel>(2), Function2<Scope, ParametersHolder,
    HelpViewModel> {
  /**
   * Needs PreferencesRepository and ChallengesRepository. ChallengesRepository is looked up by
   * type only, with no qualifier to choose between definitions.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = HelpViewModel(scope.get(
      PreferencesRepository::class, null, null), scope.get(ChallengesRepository::class, null,
        null))
}
