package app.di

import repository.UserRepository
import app.links.ExternalLinkRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalLinkViewModelDefinition : Lambda<ExternalLinkViewModel>(2), Function2<Scope, ParametersHolder,
    ExternalLinkViewModel> {
  /**
   * Argument order is the UI dispatcher, ExternalLinkRepository, UserRepository, matching the
   * constructor. Each is fetched unqualified; an unbound type fails the whole construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      ExternalLinkViewModel(Dispatchers.Main, scope.get(
      ExternalLinkRepository::class, null, null), scope.get(UserRepository::class, null, null))
}
