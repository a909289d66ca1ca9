package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.definition.Definition

/**
 * Five get() calls, each matched to a BookClubViewModel parameter by type.
 */
internal val BookClubViewModelDefinition: Definition<BookClubViewModel> = {
    BookClubViewModel(
        get(), get(), get(), get(), get()
    )
}
