/*
 * Registers the catalog and search dependencies with Koin. The catalog, category and
 * purchase-suggestion Retrofit APIs and one scoped catalog definition are singletons; the rest are
 * factories or view models. Definitions from app.di objects are mostly adapted through
 * asDefinition, while CatalogViewModelDefinition supplies its own through instance.
 */
package di.modules

import app.data.CatalogApi
import app.data.CategoryApi
import app.di.AuthorsDataSourceProvider
import app.di.AuthorsFilterDefinition
import app.di.CatalogBannerItemViewModelDefinition
import app.di.CatalogViewModelDefinition
import app.di.ScopedCatalogCollectionFactory
import app.di.ScopedCatalogDefinition
import app.di.ScopedCatalogServiceFactory
import app.di.ScopedCategoryFactory
import app.di.ScopedSearchServiceFactory
import catalog.CatalogFavoritesRepository
import catalog.GetRecommendationsUseCase
import catalog.PagedCatalogUseCase
import di.asDefinition
import di.parameters.parametersOf
import network.RetrofitProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import suggestions.LibraryIdentifierRepository
import suggestions.PurchaseSuggestionApi
import suggestions.PurchaseSuggestionRepository

/** Registrations of the catalog and search: home catalog, banners, search, purchase suggestions. */
val catalogModule = module {
    // Home catalog
    single { RetrofitProvider.getInstance().getRetrofit().create(CatalogApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(CategoryApi::class.java) }
    factory(definition = ScopedCatalogServiceFactory.asDefinition())
    factory(definition = ScopedCatalogCollectionFactory.asDefinition())
    factory(definition = ScopedCategoryFactory.asDefinition())
    // A single, unlike the other scoped catalog definitions, so one instance is shared by every
    // injection.
    single(definition = ScopedCatalogDefinition)
    factory { PagedCatalogUseCase(get(), get()) }
    factory { CatalogFavoritesRepository(get(), get()) }
    factory { GetRecommendationsUseCase(get(), get()) }
    viewModel(definition = CatalogViewModelDefinition.instance)
    viewModel(definition = CatalogBannerItemViewModelDefinition.asDefinition())

    // Search
    factory(definition = ScopedSearchServiceFactory.asDefinition())
    factory(definition = AuthorsDataSourceProvider.asDefinition())
    // Koin's parameter values are spread, in order, into the project's parametersOf before
    // AuthorsFilterDefinition is invoked with this scope.
    factory { params -> AuthorsFilterDefinition.invoke(this, parametersOf(*params.values.toTypedArray())) }

    // Purchase suggestions
    single { RetrofitProvider.getInstance().getRetrofit().create(PurchaseSuggestionApi::class.java) }
    factory { PurchaseSuggestionRepository(get()) }
    factory { LibraryIdentifierRepository(get()) }
}
