package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.definition.Definition

/**
 * The UI dispatcher and one get() call, resolved by the use case's parameter type.
 */
internal val AddChallengeViewModelDefinition: Definition<AddChallengeViewModel> = {
    AddChallengeViewModel(
        Dispatchers.Main, get()
    )
}
