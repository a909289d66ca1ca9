package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.definition.Definition

/**
 * Three get() calls, one per constructor parameter, each resolved by type.
 */
internal val UserAccountViewModelDefinition: Definition<UserAccountViewModel> = {
    UserAccountViewModel(
        get(), get(), get()
    )
}
