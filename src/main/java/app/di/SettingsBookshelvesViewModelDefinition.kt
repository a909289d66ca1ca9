package app.di

import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.core.scope.Scope
import repository.BooksRepository
import repository.BookshelfRepository
import repository.CatalogRepository
import repository.LibraryRepository

/**
 * Builds the view model from five repositories in scope; parameters is never read, so per-call
 * values have no effect.
 */
internal object SettingsBookshelvesViewModelDefinition : Function2<Scope, ParametersHolder, SettingsBookshelvesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsBookshelvesViewModel {
        // Koin throws if any of these types has no definition, and no view model is created.
        return SettingsBookshelvesViewModel(
            uiDispatcher = Dispatchers.Main,
            bookshelfRepository = scope.get<BookshelfRepository>(),
            catalogRepository = scope.get<CatalogRepository>(),
            libraryRepository = scope.get<LibraryRepository>(),
            booksRepository = scope.get<BooksRepository>()
        )
    }
}
