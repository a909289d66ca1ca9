package app.di

import catalog.CatalogFavoritesRepository
import catalog.GetRecommendationsUseCase
import catalog.PagedCatalogUseCase
import common.ViewModelDependencies
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

internal class CatalogViewModelDefinition : Lambda<CatalogViewModel>(2), Function2<oy.a_2,
    ly.a_2, CatalogViewModel> {
  override operator fun invoke(
    `$this$viewModel`: oy.a_2,
    params: ly.a_2,
  ): CatalogViewModel {
    // Lookups happen in declaration order; if any throws, CatalogViewModel is never constructed.
    val identifier: ViewModelDependencies = `$this$viewModel`.f(ViewModelDependencies::class, null, null)
    val pagedFavoritesUseCase: PagedCatalogUseCase =
        `$this$viewModel`.f(PagedCatalogUseCase::class, null, null)
    val favoritesRepository: CatalogFavoritesRepository = `$this$viewModel`.f(CatalogFavoritesRepository::class, null, null)
    val getRecommendationsUseCase: GetRecommendationsUseCase = `$this$viewModel`.f(GetRecommendationsUseCase::class, null, null)
    // The constructor order is ViewModelDependencies, PagedCatalogUseCase,
    // CatalogFavoritesRepository, GetRecommendationsUseCase; params stays unused.
    return CatalogViewModel(identifier, pagedFavoritesUseCase, favoritesRepository, getRecommendationsUseCase)
  }

  companion object {
    val instance: CatalogViewModelDefinition = CatalogViewModelDefinition()
  }
}
