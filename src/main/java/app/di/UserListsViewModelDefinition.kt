package app.di

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object UserListsViewModelDefinition : Lambda<UserListsViewModel>(2), Function2<Scope, ParametersHolder,
    UserListsViewModel> {
  /**
   * Needs only the UI dispatcher; the ParametersHolder is never read, so parameters supplied
   * at injection have no effect.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      UserListsViewModel(Dispatchers.Main)
}
