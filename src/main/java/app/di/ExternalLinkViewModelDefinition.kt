package app.di

import app.domain.UserRepository
import app.links.ExternalLinkRepository
import app.preferences.PreferencesRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkViewModelDefinition : Lambda<ExternalLinkViewModel>(2), Function2<Scope, ParametersHolder,
    ExternalLinkViewModel> {
  /**
   * Argument order is PreferencesRepository, ExternalLinkRepository, UserRepository, matching the
   * constructor. Each is fetched unqualified; an unbound type fails the whole construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ExternalLinkViewModel(scope.get(PreferencesRepository::class, null, null), scope.get(
      ExternalLinkRepository::class, null, null), scope.get(UserRepository::class, null, null))
}
