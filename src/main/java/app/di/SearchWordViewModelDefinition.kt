package app.di

import common.ViewModelDependencies
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel

internal class SearchWordViewModelDefinition : Lambda<SearchWordViewModel>(2), Function2<oy.a_2, ly.a_2, SearchWordViewModel> {
  /**
   * SearchWordViewModel needs only ViewModelDependencies; the second parameter is never read.
   */
  override operator fun invoke(`$this$viewModel`: oy.a_2, it: ly.a_2): SearchWordViewModel =
      SearchWordViewModel(`$this$viewModel`.f(ViewModelDependencies::class, null, null))

  companion object {
    val instance: SearchWordViewModelDefinition = SearchWordViewModelDefinition()
  }
}
