package app.di

import common.ViewModelDependencies
import repository.UserRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import suggestions.LibraryIdentifierRepository
import suggestions.PurchaseSuggestionRepository

internal class PurchaseSuggestionsViewModelDefinition : Lambda<PurchaseSuggestionsViewModel>(2),
    Function2<oy.a_2, ly.a_2, PurchaseSuggestionsViewModel> {
  override operator fun invoke(
    `$this$viewModel`: oy.a_2,
    params: ly.a_2,
  ): PurchaseSuggestionsViewModel {
    // The four lookups run in this order, and a throw from any one stops the remaining lookups.
    val marketplaceRepo: ViewModelDependencies = `$this$viewModel`.f(ViewModelDependencies::class, null, null)
    val settingsRepo: PurchaseSuggestionRepository = `$this$viewModel`.f(PurchaseSuggestionRepository::class, null, null)
    val profileRepo: UserRepository = `$this$viewModel`.f(UserRepository::class, null, null)
    val identifier: LibraryIdentifierRepository = `$this$viewModel`.f(LibraryIdentifierRepository::class, null, null)
    // Passed by position as ViewModelDependencies, PurchaseSuggestionRepository, UserRepository,
    // LibraryIdentifierRepository; params is never read.
    return PurchaseSuggestionsViewModel(marketplaceRepo, settingsRepo, profileRepo, identifier)
  }

  companion object {
    val instance: PurchaseSuggestionsViewModelDefinition = PurchaseSuggestionsViewModelDefinition()
  }
}
