/*
 * Koin definition whose invoke ignores both the scope and the parameters and returns a new
 * SearchWordViewModel bound to Dispatchers.Main on every call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel

internal class SearchWordViewModelDefinition : Lambda<SearchWordViewModel>(2), Function2<Scope, ParametersHolder, SearchWordViewModel> {
  /**
   * SearchWordViewModel needs only the UI dispatcher; the second parameter is never read.
   */
  override operator fun invoke(scope: Scope, it: ParametersHolder): SearchWordViewModel =
      SearchWordViewModel(Dispatchers.Main)

  /**
   * The companion keeps one shared instance; the class has no fields, so every use of that
   * instance behaves the same.
   */
  companion object {
    val instance: SearchWordViewModelDefinition = SearchWordViewModelDefinition()
  }
}
