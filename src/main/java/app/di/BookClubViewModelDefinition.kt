package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.definition.Definition

/**
 * The UI dispatcher, then four get() calls, each matched to a BookClubViewModel parameter by type.
 */
internal val BookClubViewModelDefinition: Definition<BookClubViewModel> = {
    BookClubViewModel(
        Dispatchers.Main, get(), get(), get(), get()
    )
}
