/*
 * Creates a new CatalogViewModel on each call by pairing Dispatchers.Main with three collaborators
 * looked up in the given Koin scope. Nothing is cached here, so how long an instance lives depends
 * on how this definition is registered.
 */
package app.di

import catalog.CatalogFavoritesRepository
import catalog.GetRecommendationsUseCase
import catalog.PagedCatalogUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel

internal class CatalogViewModelDefinition : Lambda<CatalogViewModel>(2), Function2<org.koin.core.scope.Scope,
    org.koin.core.parameter.ParametersHolder, CatalogViewModel> {
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    params: org.koin.core.parameter.ParametersHolder,
  ): CatalogViewModel {
    val identifier: CoroutineDispatcher = Dispatchers.Main
    // Each lookup passes no qualifier and no parameters, so it takes the default definition for
    // that class and fails if the scope cannot resolve it.
    val pagedFavoritesUseCase: PagedCatalogUseCase =
        scope.get(PagedCatalogUseCase::class, null, null)
    val favoritesRepository: CatalogFavoritesRepository = scope.get(CatalogFavoritesRepository::class, null, null)
    val getRecommendationsUseCase: GetRecommendationsUseCase = scope.get(GetRecommendationsUseCase::class, null, null)
    return CatalogViewModel(identifier, pagedFavoritesUseCase, favoritesRepository, getRecommendationsUseCase)
  }

  companion object {
    val instance: CatalogViewModelDefinition = CatalogViewModelDefinition()
  }
}
