package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.core.definition.Definition

/**
 * Two get() calls, each resolved by an AddChallengeViewModel parameter type.
 */
internal val AddChallengeViewModelDefinition: Definition<AddChallengeViewModel> = {
    AddChallengeViewModel(
        get(), get()
    )
}
