package app.di

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCoverViewModelDefinition : Lambda<SelectCoverViewModel>(2), Function2<Scope, ParametersHolder,
    SelectCoverViewModel> {
  /**
   * Like UserListsViewModelDefinition, this needs only the UI dispatcher and disregards any
   * parameters passed at injection.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      SelectCoverViewModel(Dispatchers.Main)
}
