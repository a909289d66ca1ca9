package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import org.koin.core.definition.Definition

/**
 * Two get() calls, each resolved by its constructor parameter's type.
 */
internal val SettingsHoldsViewModelDefinition: Definition<SettingsHoldsViewModel> = {
    SettingsHoldsViewModel(
        get(), get()
    )
}
