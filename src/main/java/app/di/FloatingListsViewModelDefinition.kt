package app.di

import app.lists.FloatingListsRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object FloatingListsViewModelDefinition : Lambda<FloatingListsViewModel>(2), Function2<Scope,
    ParametersHolder, FloatingListsViewModel> {
  /**
   * Arguments follow the FloatingListsViewModel constructor: the UI dispatcher first, then
   * FloatingListsRepository. Both are resolved by type alone, without qualifier.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      FloatingListsViewModel(Dispatchers.Main, scope.get(FloatingListsRepository::class, null,
        null))
}
