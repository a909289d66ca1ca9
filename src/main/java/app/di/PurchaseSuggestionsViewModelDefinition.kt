/*
 * Assembles a PurchaseSuggestionsViewModel from Dispatchers.Main plus three repositories resolved
 * from the passed Koin scope, in the order the constructor takes them. The params holder is never
 * consulted, so runtime values cannot reach the view model through it.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import repository.UserRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import suggestions.LibraryIdentifierRepository
import suggestions.PurchaseSuggestionRepository

internal class PurchaseSuggestionsViewModelDefinition : Lambda<PurchaseSuggestionsViewModel>(2),
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PurchaseSuggestionsViewModel> {
  override operator fun invoke(
    scope: org.koin.core.scope.Scope,
    params: org.koin.core.parameter.ParametersHolder,
  ): PurchaseSuggestionsViewModel {
    val marketplaceRepo: CoroutineDispatcher = Dispatchers.Main
    // The lookups run in sequence with no qualifier; if any type lacks a definition, the call
    // fails before the view model is constructed.
    val settingsRepo: PurchaseSuggestionRepository = scope.get(PurchaseSuggestionRepository::class, null, null)
    val profileRepo: UserRepository = scope.get(UserRepository::class, null, null)
    val identifier: LibraryIdentifierRepository = scope.get(LibraryIdentifierRepository::class, null, null)
    return PurchaseSuggestionsViewModel(marketplaceRepo, settingsRepo, profileRepo, identifier)
  }

  companion object {
    val instance: PurchaseSuggestionsViewModelDefinition = PurchaseSuggestionsViewModelDefinition()
  }
}
